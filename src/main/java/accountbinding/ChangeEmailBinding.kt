package accountbinding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.lorlerex.common.utils.EmptyStateTextInputLayout

/**
 * The views of fragment_change_email that the change-email screen uses; kind is the layout's
 * number in the first commit's binding table (10).
 */
class ChangeEmailBinding(
    private val rootView: ConstraintLayout,
    val button: MaterialButton,
    val textInputContainer: EmptyStateTextInputLayout,
    val emailEt: TextInputEditText,
    val title: TextView,
    val kind: Int
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
