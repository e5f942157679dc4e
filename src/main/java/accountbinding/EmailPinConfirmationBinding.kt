package accountbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.lorlerex.common.utils.EmptyStateTextInputLayout

/**
 * The views of fragment_email_pin_confirmation that the email-PIN screen uses: the mailed PIN
 * (pinEt, the "new PIN" field), the password (passwordEt, the "old PIN" field), the countdown text
 * (infoMsg) and its progress ring.
 */
class EmailPinConfirmationBinding(
    private val rootView: ConstraintLayout,
    val btnPinConfirmation: MaterialButton,
    val btnTryAgain: MaterialButton,
    val progressIndicator: CircularProgressIndicator,
    val textInputContainerNewPin: EmptyStateTextInputLayout,
    val textInputContainerOldPin: EmptyStateTextInputLayout,
    val pinEt: TextInputEditText,
    val passwordEt: TextInputEditText,
    val infoMsg: TextView,
    val txtTitle: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
