package com.torbevia.myaccount.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.viewbinding.ViewBinding

/**
 * A screen whose content is one ComposeView (account, purchases, subscriptions, billing history,
 * downloads): the layout's root and that view; kind is the layout's number in the first commit's
 * binding table. inflate() builds a bare ComposeView as the whole layout.
 */
class ComposeViewBinding(
    private val rootView: View,
    val composeView: ComposeView,
    val kind: Int = 0
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean = false): ComposeViewBinding {
            val view = ComposeView(inflater.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            if (attachToParent) parent?.addView(view)
            return ComposeViewBinding(view, view)
        }
    }
}
