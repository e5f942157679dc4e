// Stand-in for the consent SDK's (InMobi Choice CMP, not served) model PingReturn: passed to the app's
// callback, which reads none of its members.
package com.inmobi.cmp.model

class PingReturn
