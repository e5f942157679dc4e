package consent

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.prefs.PrefsHelper
import cy.com.cyta.cytavisiongo.R

/**
 * The privacy consent prompt (arguments "playable" and "mode"; mode 1 is the first-run prompt over
 * login). Either answer records that the prompt was shown, so it is not asked again.
 */
class ConsentDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.consent_title)
            .setMessage(R.string.consent_message)
            .setPositiveButton(R.string.consent_accept) { _, _ -> PrefsHelper.saveBoolean("consentDisplayed", true) }
            .setNegativeButton(R.string.consent_decline) { _, _ -> PrefsHelper.saveBoolean("consentDisplayed", true) }
            .create()
}
