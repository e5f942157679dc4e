package listeners

/** The player screen's tap callbacks. */
interface PlayerVisibilityListener {
    fun onDoubleTap()
    fun onSingleTap(showSystemUi: Boolean)
}
