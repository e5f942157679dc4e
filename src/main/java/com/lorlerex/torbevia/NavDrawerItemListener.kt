/*
 * Handles taps on navigation drawer items. The login item is handled on its own. When profile
 * credentials are stored, it posts a logout confirmation dialog to GlobalState.appDialogState;
 * otherwise it logs out at once. In both cases it then closes the drawer and reports the tap as
 * handled. Any other item becomes the new home fragment id, closes the drawer, and gets an
 * optional argument Bundle chosen from its title or from the device-model check. It is then passed
 * to MainActivity.navigateToDestination, whose result is returned.
 */
package com.lorlerex.torbevia

import android.os.Bundle
import android.view.MenuItem
import androidx.compose.ui.text.style.TextAlign
import androidx.drawerlayout.widget.DrawerLayout
import app.crash.GlobalState
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.google.android.material.navigation.NavigationView
import cy.com.cyta.cytavisiongo.R
import dialog.AppDialog

class NavDrawerItemListener(
    val activity: MainActivity,
    val navigationView: NavigationView,
) : NavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val parent = navigationView.parent
        val navItems = activity.viewModel.uiStateFlow.value.navItems
        val id = item.itemId

        // The login item returns early, so it never updates homeFragmentIdState and never
        // navigates.
        if (id == R.id.loginFragment) {
            if (GlobalState.profileCredentialsPresent) {
                val dialogState = GlobalState.appDialogState
                val messageType = MessageType
                val title = DialogTitle(activity.getString(R.string.ma_log_out))
                val message = DialogText(activity.getString(R.string.gen_logout_msg), textAlign = TextAlign.Start)
                val positive = DialogButton(activity.getString(R.string.ma_log_out))
                val negative = DialogButton(activity.getString(R.string.gen_cancel))
                val confirmAction = MainActivityActions(activity, 0)
                val cancelAction = MainActivityActions(activity, 29)
                // Assigning the state's value shows the dialog. Confirm runs MainActivityActions
                // built with 0, and cancel runs the one built with 29.
                dialogState.value = AppDialog(
                    messageType,
                    title,
                    message,
                    positiveButton = positive,
                    negativeButton = negative,
                    onPositiveClick = confirmAction,
                    onNegativeClick = cancelAction)
            } else {
                activity.logout()
            }
            // The drawer is closed only when the view's parent is a DrawerLayout; with any other
            // parent it is left as is.
            if (parent is DrawerLayout) {
                parent.closeDrawer(navigationView)
            }
            return true
        }

        // The id is stored before navigation, so it is recorded even when navigateToDestination
        // returns false.
        GlobalState.homeFragmentIdState.value = id

        if (parent is DrawerLayout) {
            parent.closeDrawer(navigationView)
        }

        // Titles are compared with localized strings, so matching follows the current locale. For
        // example, the live sports title gives mode 0 and the PPV category title gives mode 1.
        val titleStr = item.toString()
        val bundle: Bundle? = when {
            titleStr == activity.resources.getString(R.string.livetv_live_sports) -> Bundle().apply { putInt("mode", 0) }
            titleStr == activity.resources.getString(R.string.livetv_ppv_category) -> Bundle().apply { putInt("mode", 1) }
            isHuaweiModel() && id == R.id.onDemandFragment -> {
                // A nav item matches when its iconText and stringText, joined by one space, equal
                // the item title. If none matches, subjectId is stored as null.
                val navArgsItem = navItems.firstOrNull {
                    "${it.iconText} ${it.stringText}" == item.title
                }
                Bundle().apply { putString("subjectId", navArgsItem?.abbreviation) }
            }
            else -> null
        }

        // For every item not matched above, bundle is null.
        return activity.navigateToDestination(id, bundle)
    }
}
