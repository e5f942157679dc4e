// Stand-in for the Google TV ads library's (not served by any registry) side-drawer fragment that
// shows ad information: a plain fragment with no content; the app only finishes its activity.
package com.google.android.tv.ads.controls

import androidx.fragment.app.Fragment

open class SideDrawerFragment : Fragment()
