package dialog

import cy.com.cyta.cytavisiongo.R

/**
 * The texts and look of a GeneralDialogFragment (or of the Compose input dialog): [type] picks
 * the content, [positiveText]/[negativeText] label the buttons (a null label hides its button),
 * [inputHint] is the hint of the input (the subtitle of a QR dialog, the value of a VALUE one).
 * A null [cancelable] counts as not cancelable. [shouldValidateFirstButton] asks the listener to
 * check the input before the positive button acts.
 */
data class DialogState(
    val type: DialogTypes = DialogTypes.DEFAULT,
    val title: String? = null,
    val message: String? = null,
    val positiveText: String? = null,
    val negativeText: String? = null,
    val cancelable: Boolean? = true,
    val iconRes: Int = R.drawable.ic_info_circle,
    val iconTint: Int? = null,
    val inputHint: String? = null,
    val showIcon: Boolean = true,
    val secondaryText: String? = null,
    val shouldValidateFirstButton: Boolean = false,
)
