// Stand-in for the consent SDK's (InMobi Choice CMP, not served) model ACData: passed to the app's
// callback, which reads none of its members.
package com.inmobi.cmp.core.model

class ACData
