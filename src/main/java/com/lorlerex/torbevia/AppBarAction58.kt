/*
 * Asks the bookmarks screen to show its delete dialog, but only while that screen is
 * MainActivity's current fragment.
 */
package com.lorlerex.torbevia

import com.torbevia.myaccount.presentation.bookmarks.BookmarksFragment
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBarAction58 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        val topAppBarActions = receiver as MainActivity
        // The as? cast gives null for any other fragment or none, and the action then does
        // nothing.
        val currentFragment = topAppBarActions.getCurrentFragment() as? BookmarksFragment
        if (currentFragment != null) {
            currentFragment.showDeleteDialog(true)
        }
    }
}
