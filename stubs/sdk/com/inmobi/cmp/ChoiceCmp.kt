// Stand-in for the consent SDK's (InMobi Choice CMP, not served by any registry) entry object: the
// registered callback and the app-closing hook. It shows no consent UI.
package com.inmobi.cmp

object ChoiceCmp {
    /** The callback the app registered; events are delivered to it, none when it is null. */
    @JvmStatic
    var callback: ChoiceCmpCallback? = null

    /** Called when the app's last started activity stops; the stand-in holds no state to flush. */
    @JvmStatic
    fun onAppClosing() {
    }
}
