package com.lorlerex.common.utils

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.google.android.material.textfield.TextInputLayout

import cy.com.cyta.cytavisiongo.R

/**
 * Adds the custom state_empty_text drawable state. It is on until an EditText child with text is
 * added or typed into.
 */
class EmptyStateTextInputLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : TextInputLayout(context, attrs, 0) {

    companion object {

        /** State set to be used as a flag for indicating that the text of an [EditText] inside a layout is empty */
        private val EMPTY_TEXT_STATE_SET = intArrayOf(R.attr.state_empty_text)
    }
    /**
     * Get whether this [EmptyStateTextInputLayout] is in the {@link #EMPTY_TEXT_STATE_SET} state.
     * @return true if in {@link #EMPTY_TEXT_STATE_SET} state.
     */
    /**
     * Set whether this [EmptyStateTextInputLayout] is in the {@link #EMPTY_TEXT_STATE_SET} state.
     * @param emptyTextState whether this [EmptyStateTextInputLayout]
     * is in the {@link #EMPTY_TEXT_STATE_SET} state.
     */
    var emptyTextState = true
        set(value) {
            field = value
            // Selectors re-evaluate at once instead of waiting for another state change.
            refreshDrawableState()
        }

    /*
      {@inheritDoc}

      This view needs to handle the {@link #EMPTY_TEXT_STATE_SET}, for this we need to override
      the method called for creating the view's drawable state (a merge of its internal state
      specification and the states requested from its views). For more information please check
      {@link #setEmptyTextState(boolean)}.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // If we are empty state drawable, we need to add an extra space
        // (state_empty_text[]) for this state to be used.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (emptyTextState) {
            // Merging is only valid because one extra slot was reserved in the call above.
            mergeDrawableStates(drawableState, EMPTY_TEXT_STATE_SET)
        }
        return drawableState
    }

    /*
      {@inheritDoc}

      This checks whether the added child is an instance of {@link EditText}. If its text is not
      empty, the empty text state is cleared, and a {@link android.text.TextWatcher} is added to the
      EditText to keep the state up to date (see {@link #setEmptyTextState(boolean)}).
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        if (child is EditText) {
            // The state starts as true, so an empty child needs no change here.
            if (!TextUtils.isEmpty(child.text)) {
                emptyTextState = false
            }
            // Every EditText child gets its own watcher, and the latest change from any of them
            // decides the state.
            child.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // A null Editable counts as empty.
                    emptyTextState = TextUtils.isEmpty(s)
                }
            })
        }
        super.addView(child, index, params)
    }
}
