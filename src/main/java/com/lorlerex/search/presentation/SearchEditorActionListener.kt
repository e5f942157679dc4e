/*
 * Handles the IME search key by hiding the keyboard and recording the search input as the focused
 * view. About 200 ms later it moves focus to the result rows.
 */
package com.lorlerex.search.presentation

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.lorlerex.common.extensions.hideKeyboard
import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding

class SearchEditorActionListener(
    private val fragment: NewSearchParentFragment,
    private val binding: NewSearchParentFragmentBinding
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            fragment.requireContext().hideKeyboard(fragment.requireView())
            fragment.focusedView = binding.edtSearchInput
            // The follow-up moves focus to the result rows.
            fragment.view?.postDelayed({ binding.flHomeRows.requestFocus() }, 200L)
        }

        // Returns true for every action ID, so each editor action counts as handled, not only
        // search.
        return true
    }
}
