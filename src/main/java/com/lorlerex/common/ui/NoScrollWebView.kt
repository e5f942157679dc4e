/*
 * WebView whose scroll position is meant to stay put: overScrollBy, scrollTo and computeScroll are
 * overridden to do nothing, so touch, programmatic and animated scrolling do not move the content.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class NoScrollWebView(context: Context, attrs: AttributeSet?) : WebView(context, attrs, 0) {

    override fun overScrollBy(
        deltaX: Int, deltaY: Int,
        scrollX: Int, scrollY: Int,
        scrollRangeX: Int, scrollRangeY: Int,
        maxOverScrollX: Int, maxOverScrollY: Int,
        isTouchEvent: Boolean
    ): Boolean {
        return false
    }

    override fun scrollTo(x: Int, y: Int) {
    }

    override fun computeScroll() {
    }
}
