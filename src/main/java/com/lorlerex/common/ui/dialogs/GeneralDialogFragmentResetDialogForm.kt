package com.lorlerex.common.ui.dialogs

import android.content.res.ColorStateList
import android.graphics.Color
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import com.lorlerex.common.extensions.animateVisibility
import com.lorlerex.common.extensions.dpToPx
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.delay

/**
 * Requires a non-null binding and a ConstraintLayout root view, otherwise this throws. Content is
 * rebound only after the 500 ms pause.
 */
suspend fun GeneralDialogFragment.resetDialogForm() {
    binding.apply {

        val rootLayout = requireView() as ConstraintLayout

        // Animate out all views except the one kept visible, clear text inputs and change guideline values
        rootLayout.children.forEach { child ->

            // Don't apply the animation to the view that will remain visible
            if (child != imgDialogIcon) {
                child.animateVisibility(false, null)
            }

            if (child is TextInputLayout) {
                // Inputs are cleared even when they sit in the kept visible view.
                child.editText?.text?.clear()
            }
        }

        guidelineVertical.setGuidelinePercent(1.0f)
        guideline45Horizontal.setGuidelineBegin(243.dpToPx())
        imgDialogIcon.imageTintList = ColorStateList.valueOf(
            Color.WHITE
        )
    }

    // Delay after starting the hide animation
    delay(500)

    bindContent()
}
