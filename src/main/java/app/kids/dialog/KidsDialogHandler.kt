/*
 * Reacts to the events of a dialog opened from the kids profiles screen, and the callbacks cast
 * target to KidsProfilesFragment whenever they act on that screen. Item selection and error, only
 * while flag is false, restart the activity with the flavor theme and then navigate home with a
 * cleared back stack. Cancel and positive click send the trimmed typed text to the create-rating
 * destination.
 */
package app.kids.dialog

import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.extensions.getTrimmedText
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.restartWithFlavorTheme
import com.lorlerex.common.ui.dialogs.DialogEventHandler
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.kids.presentation.KidsProfilesToCreateRatingAction
import cy.com.cyta.cytavisiongo.R

class KidsDialogHandler : DialogEventHandler {
    /**
     * Read only by toString, where 1 and 3 choose custom formats.
     */
    @JvmField val mode: Int
    @JvmField val target: Any?
    @JvmField var flag: Boolean

    constructor(mode: Int, target: Any?, flag: Boolean) {
        this.mode = mode
        this.target = target
        this.flag = flag
    }

    public override fun onItemSelected(dialog: GeneralDialogFragment) {
        if (!this.flag) {
            val actActivity = (this.target as KidsProfilesFragment).requireActivity()
            actActivity.restartWithFlavorTheme()

            (this.target as KidsProfilesFragment).findNavController().navigateAndClearStack(R.id.homeFragment)
        }
    }

    override fun onCancel(dialog: GeneralDialogFragment) {
        dialog.dismiss()

        // The dialog is already dismissed, and navigation happens only when the trimmed text is
        // non-null.
        val string = dialog.getTextInputContainer().getTrimmedText()
        if (string != null) {
            (this.target as KidsProfilesFragment).findNavController().navigate(KidsProfilesToCreateRatingAction(string))
        }
    }

    /** Save submits the name typed (the cancel callback reads it). */
    override fun onPositiveClicked(dialog: GeneralDialogFragment) = onCancel(dialog)

    /**
     * Does nothing when the dialog has no view yet; otherwise tints it blue_90 using the
     * fragment's context.
     */
    override fun onConfirm(dialog: GeneralDialogFragment) {
        (dialog.view ?: return).setBackgroundColor(ContextCompat.getColor((this.target as KidsProfilesFragment).requireContext(), R.color.blue_90))
    }

    override fun onError(dialog: GeneralDialogFragment) {
        dialog.dismiss()

        if (!this.flag) {
            (this.target as KidsProfilesFragment).let { it.requireActivity().restartWithFlavorTheme()
                it.findNavController().navigateAndClearStack(R.id.homeFragment) }
        }
    }

    override fun toString(): String {
        when (mode) {
            // For target "x" and flag true this yields "{x}true"; target must be a String or null
            // here.
            1 -> return "{${this.target as String?}}${this.flag}"
            3 -> return if (this.flag) "FALL_THROUGH" else this.target.toString()
            else -> return super.toString()
        }
    }
}
