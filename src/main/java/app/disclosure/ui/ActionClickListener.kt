/*
 * Click listener whose integer kind picks one of four actions and casts the untyped target to what
 * that action needs: navigation directions, a rich page activity, a remote-control binding or the
 * kids profiles fragment. The cast runs only inside onClick, so a target of the wrong type fails
 * with a ClassCastException when the view is clicked, not when the listener is built.
 */
package app.disclosure.ui

import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.databinding.FragmentRemoteControlBinding
import com.landevan.locpush.RichPageActivity
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.restartWithFlavorTheme
import dialog.DialogState
import dialog.DialogTypes
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.kids.presentation.EditProfileAction
import com.lorlerex.kids.presentation.KidsProfilesFragment
import cy.com.cyta.cytavisiongo.R

class ActionClickListener(val target: Any , val kind : Int) : View.OnClickListener {
    override fun onClick(view: View) {
        // Kinds 3–6; any other value does nothing (kinds 0–2 and the default were the CMP's,
        // MediaRouter's and MaterialDatePicker's own listeners).
        when(kind) {
            3 -> Navigation.findNavController(view).navigate(target as NavDirections)
            4 -> { val activity = (target as RichPageActivity)
                // Drops the activity's webView reference before finish() closes the activity.
                activity.webView = null
                activity.finish()
            }
            5 -> { val holder = (target as FragmentRemoteControlBinding)
                // Shows the device spinner, then simulates a tap on it so its selection opens from
                // this click.
                holder.remoteDevicesSpinner.visibility = View.VISIBLE
                holder.remoteDevicesSpinner.performClick()
            }
            6 -> {
                // A null selection counts as non-admin: ?. yields null, which is not Admin, so the
                // PIN dialog is shown.
                val selectedProfile: ProfileItemUI? = GlobalState.selectedItemStateFlow.value
                val isAdmin = selectedProfile?.profileType == ProfileTypeUI.Admin
                val fragment = target as KidsProfilesFragment
                if (isAdmin) {
                    val activity = fragment.requireActivity()
                    // Admin leaves kids mode at once: the flavor theme is reapplied to the
                    // activity, then navigateAndClearStack goes to homeFragment.
                    activity.restartWithFlavorTheme()
                    fragment.findNavController().navigateAndClearStack(R.id.homeFragment)
                } else {
                    val dialog = GeneralDialogFragment()
                    // Non-admins must enter the parental PIN, and the answer is handled by an
                    // EditProfileAction built on this fragment.
                    dialog.setDataAndListener(
                        DialogState(
                            type = DialogTypes.PIN,
                            title = fragment.getString(R.string.nav_exit_kids),
                            positiveText = fragment.getString(R.string.gen_ok),
                            negativeText = fragment.getString(R.string.gen_cancel),
                            showIcon = true,
                            iconRes = R.drawable.door_open,
                            inputHint = fragment.getString(R.string.gen_parental_pin)
                        ), EditProfileAction(fragment)
                    )
                    // Shown on the fragment's child manager, tagged with the dialog class's simple
                    // name.
                    dialog.show(
                        fragment.childFragmentManager,
                        GeneralDialogFragment::class.java.simpleName
                    )
                }
            }
        }
    }
}
