package accountbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.lorlerex.common.utils.EmptyStateTextInputLayout

/**
 * The views of fragment_change_password that the change-password screen uses: the current
 * password (oldPin*), the new one (newPin*) and its confirmation (newPinConfirm*).
 */
class ChangePasswordBinding : ViewBinding {
    lateinit var root: ConstraintLayout
    lateinit var button: MaterialButton
    lateinit var newPinContainer: EmptyStateTextInputLayout
    lateinit var newPinConfirmContainer: EmptyStateTextInputLayout
    lateinit var oldPinContainer: EmptyStateTextInputLayout
    lateinit var newPinEditText: TextInputEditText
    lateinit var newPinConfirmEditText: TextInputEditText
    lateinit var oldPinEditText: TextInputEditText
    lateinit var title: TextView

    override fun getRoot(): ConstraintLayout = root
}
