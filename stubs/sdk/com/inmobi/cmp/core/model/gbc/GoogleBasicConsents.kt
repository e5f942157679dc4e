// Stand-in for the consent SDK's (InMobi Choice CMP, not served) Google basic consents: passed to
// the app's callback, which reads none of its members.
package com.inmobi.cmp.core.model.gbc

class GoogleBasicConsents
