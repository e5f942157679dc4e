/*
 * Gives every screen a shared setup for the activity's toolbar and options menu, and sends dialogs
 * and errors through GlobalState. onCreate reads the page alias and opts into the options menu.
 * onCreateOptionsMenu then finds the menu items and sets their visibility from the open predicate
 * methods, which subclasses override or which default to checks on the fragment's concrete type.
 * onViewCreated configures the toolbar only when the direct parent is a NavHostFragment, then
 * posts onNavigationHook to the host view. Dialogs are shown and closed by writing to GlobalState
 * flows, and errors reported through ErrorHandler are logged and posted there too.
 */
package com.lorlerex.common

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.crash.GlobalState
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.ui.NonClickableToolbar
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.details.view.DetailsFragment
import com.lorlerex.downloads.view.MyDownloadsFragment
import com.lorlerex.login.presentation.SubmitLoginCodeFragment
import com.lorlerex.player.view.PlayerParentFragment
import com.torbevia.myaccount.presentation.rates.RatesFragment
import cy.com.cyta.cytavisiongo.R
import logging.AppLogger
import errors.ErrorHandler
import dialog.AppDialog

abstract class BaseFragment: Fragment(), ErrorHandler {

    /**
     * Set from the "pageAlias" argument in onCreate; null when the fragment has no arguments or no
     * such key.
     */
    protected var pageAlias: String? = null
    /**
     * The menu item fields stay null until onCreateOptionsMenu runs, and stay null if the inflated
     * menu has no item with that id.
     */
    protected var searchMenuItem: MenuItem? = null
    protected var infoMenuItem: MenuItem? = null
    protected var editMenuItem: MenuItem? = null
    protected var deleteMenuItem: MenuItem? = null
    protected var lockMenuItem: MenuItem? = null
    protected var remoteMenuItem: MenuItem? = null

    protected var appBarComposeView: ComposeView? = null

    open fun isLoginCodePage() = this is SubmitLoginCodeFragment

    open fun isRatesPage() = this is RatesFragment

    open fun isDownloadsPage() = this is MyDownloadsFragment

    open fun showsRemoteMenu() = false

    open fun shouldShowLogo(): Boolean = this !is PlayerParentFragment

    open fun showsSearchMenu(): Boolean = this !is DetailsFragment

    open fun showsTitle(): Boolean = this !is DetailsFragment

    open fun usesCustomToolbar(): Boolean = true

    open fun getTitleText(): String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.pageAlias = arguments?.getString("pageAlias")
        // Without this call onCreateOptionsMenu is never invoked for the fragment, so every menu
        // item field would stay null.
        setHasOptionsMenu(true)
    }

    /**
     * Final, so subclasses control visibility only through the predicate methods; infoMenuItem is
     * always hidden and lockMenuItem's visibility is never touched here.
     */
    final override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        searchMenuItem = menu.findItem(R.id.menuSearch)
        infoMenuItem = menu.findItem(R.id.menuInfo)
        editMenuItem = menu.findItem(R.id.menuEdit)
        deleteMenuItem = menu.findItem(R.id.menuDelete)
        lockMenuItem = menu.findItem(R.id.menuLock)
        remoteMenuItem = menu.findItem(R.id.menuRemote)

        searchMenuItem?.isVisible = showsSearchMenu()
        infoMenuItem?.isVisible = false
        editMenuItem?.isVisible = isDownloadsPage()
        deleteMenuItem?.isVisible = isRatesPage()
        remoteMenuItem?.isVisible = showsRemoteMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val titleTv: TextView? = activity?.findViewById(R.id.toolbar_center_txt)
        val logo: ImageView? = activity?.findViewById(R.id.iv_logo)
        appBarComposeView = activity?.findViewById(R.id.app_bar_compose)
        // A fragment whose parent is not a NavHostFragment skips all toolbar setup and never gets
        // onNavigationHook.
        val navHostFragment = parentFragment as? NavHostFragment
        if (navHostFragment != null) {
            if (usesCustomToolbar()) {
                appBarComposeView?.visibility = View.VISIBLE
                (activity as? AppCompatActivity)?.supportActionBar?.setDisplayShowTitleEnabled(showsTitle())
                activity?.findViewById<NonClickableToolbar>(R.id.toolbar)?.setBackgroundResource(R.color.colorPrimary)
                // The login code page shows getTitleText in the centre text view instead of the
                // logo; every other page hides that text and shows the logo unless shouldShowLogo
                // returns false, as it does for PlayerParentFragment.
                if (isLoginCodePage()) {
                    titleTv?.visibility = View.VISIBLE
                    titleTv?.text = getTitleText()
                    logo?.visibility = View.GONE
                } else {
                    titleTv?.visibility = View.GONE
                    logo?.visibility = if (shouldShowLogo()) View.VISIBLE else View.GONE
                }
            } else {
                appBarComposeView?.visibility = View.GONE
            }
            // Posting defers the hook until the main thread has finished the current message, so
            // it runs after onViewCreated returns.
            navHostFragment.view?.post {
                onNavigationHook()
            }
        }
    }

    /**
     * When isCustomMessage is false the message argument is ignored and the generic upgrade or
     * subscribe string is shown; both buttons route to closeDialog.
     */
    fun buildSubscribeOrUpgradeDialog(title: String, message: String, isCustomMessage: Boolean){

        val msg = if (isCustomMessage) message else getString(R.string.gen_upgrade_subscribe_message)

        GlobalState.dialogState.value = AppDialog(
            type = MessageType,
            title = DialogTitle(title),
            message = DialogText(msg),
            positiveButton = DialogButton(getString(R.string.gen_ok)),
            onPositiveClick = this::closeDialog,
            onNegativeClick = this::closeDialog
        )
    }

    /**
     * Overriding this changes what both buttons of the subscribe dialog do; the default resets
     * player state before hiding the dialog.
     */
    open fun closeDialog(){
        GlobalState.resetPlayerState()
        GlobalState.dialogFlow.value = false
    }

    companion object {

        fun createErrorBody(body: String) =
            DialogText(body, colorRes = R.color.colorError, fontSize = getSmallTextSize(), textAlign = TextAlign.Start)

        /**
         * Unlike closeDialog, this clears selection state rather than player state before hiding
         * the dialog.
         */
        fun dismissDialog() {
            GlobalState.clearSelectionState()
            GlobalState.dialogFlow.value = false
        }
    }

    /**
     * Empty by default; it is called once per onViewCreated, and only when the fragment sits
     * directly in a NavHostFragment.
     */
    open fun onNavigationHook() {

    }

    /** Called on the current fragment once the activity's permission dialog has closed. */
    open fun onPermissionDialogClosed() {

    }

    /**
     * Delegates to handleError, so overriding handleError also changes how errors reported through
     * ErrorHandler are treated.
     */
    override fun reportError(error: Throwable?) = handleError(error)

    /**
     * A null error is ignored; any other error is logged and then posted to GlobalState.
     */
    open fun handleError(e: Throwable?) {
        if (e == null) return
        AppLogger.d(e)
        GlobalState.postError(e)
    }
}
