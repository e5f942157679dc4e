package start

import android.content.ContentProvider
import android.content.pm.PackageManager
import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import backend.LocalBackend
import com.lorlerex.common.data.models.Destination
import com.lorlerex.profile.presentation.ManageProfilesFragment
import com.lorlerex.profile.presentation.ProfileClickHandler
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lorlerex.common.ui.composables.appdialog.SingleInputDialogType
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The program as a user meets it, for the job tests (run with [AppTestRunner], which starts the local
 * backend first): MainActivity from the manifest's launcher intent, the main looper run for a while,
 * what every window shows, and the steps many jobs begin with (the consent prompt, password login).
 */
object StartedApp {
    const val USER = "viewer@example.com"
    const val PASSWORD = "secret123"
    /** The seed's default (administrator) profile and its password (an administrator's has 8 characters, as the profile choice's dialog takes). */
    const val PROFILE = "Alex"
    const val PROFILE_PIN = "Alex2468"

    /** Creates the content providers the manifest declares (androidx.startup's, which starts ProcessLifecycleOwner). */
    @JvmStatic
    fun createProviders() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS)
        info.providers.orEmpty().forEach { Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority) }
    }

    /** Starts MainActivity from the launcher intent and runs until the first screen settles. */
    fun launch(seconds: Long = 3): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        val controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        idle(seconds)
        // A slower machine may still show the splash: wait (bounded) for the screen after it.
        until(30) { fragments(current()).let { "SplashFragment" !in it && it.size >= 2 } }
        return controller.get()
    }

    /** Runs the main looper for [seconds] of clock time (the backend answers on its own threads). */
    fun idle(seconds: Long = 2) {
        repeat((seconds * 10).toInt()) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // No frame is drawn under Robolectric: lay the Compose roots out as a frame would, so new items show.
            if (it % 10 == 9) layoutCompose()
        }
    }

    /** Runs the looper a second at a time until [done] holds, at most [seconds]: a slower machine answers later. */
    fun until(seconds: Int = 30, done: () -> Boolean) = repeat(seconds) { if (!done()) idle(1) }

    private fun layoutCompose() {
        val activity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull() ?: return
        windows(activity).forEach { layoutIn(it) }
    }

    private fun layoutIn(view: View) {
        if (view is RootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layoutIn(view.getChildAt(i))
    }

    /** Answers the first-run consent prompt over the login screen, when it is shown. */
    fun acceptConsent() {
        val dialog = ShadowDialog.getLatestDialog() as? androidx.appcompat.app.AlertDialog ?: return
        if (dialog.isShowing) dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
    }

    /** Opens login with code (after the consent prompt) and returns the code it shows, once the platform gave it (at most 15 s). */
    fun loginCode(activity: MainActivity): String {
        acceptConsent()
        activity.navController.navigate(Destination.LoginWithCode.destinationId!!)
        idle(3)
        val code = { activity.findViewById<TextView>(R.id.txtLoginCode).text.toString() }
        until(15) { LocalBackend.loginCodeStatus(code()) != null }
        return code()
    }

    /** Password login through the login screen; returns the activity's fragments after it. */
    fun login(activity: MainActivity, user: String = USER, password: String = PASSWORD): List<String> {
        acceptConsent()
        val root = activity.window.decorView
        root.findViewById<EditText>(R.id.editUserName).setText(user)
        root.findViewById<EditText>(R.id.editPassword).setText(password)
        root.findViewById<View>(R.id.btnLogin).performClick()
        idle(4)
        // The backend answers on its own threads, slower in a fresh JVM: wait for the next screen or the error dialog.
        until(60) { "LoginFragment" !in fragments(activity) || app.crash.GlobalState.appDialogState.value != null }
        return fragments(activity)
    }

    /**
     * Password login, then [profile] picked on the profile choice (its [pin] typed when the PIN dialog asks for it);
     * returns the fragments after it, HomeFragment among them.
     */
    fun enterHome(activity: MainActivity, profile: String = PROFILE, pin: String = PROFILE_PIN): List<String> {
        login(activity)
        val activity = current()
        // The tap handler the profile choice hands to its grid (ManageProfilesContent), given the profile's tile.
        val picker = checkNotNull(fragment(activity, ManageProfilesFragment::class.java)) { "no profile choice: ${fragments(activity)}" }
        until(30) { picker.getState().profiles.any { it.name == profile } }
        val tile = picker.getState().profiles.firstOrNull { it.name == profile } ?: error("no profile $profile in ${picker.getState().profiles}")
        ProfileClickHandler(picker, mutableStateOf(picker.getState()), 0).invoke(tile)
        idle(4)
        val pinDialog = { app.crash.GlobalState.dialogState.value?.takeIf { it.type is SingleInputDialogType } }
        until(20) { pinDialog() != null || "HomeFragment" in fragments(current()) }
        pinDialog()?.let { dialog ->
            (dialog.type as SingleInputDialogType).textField.text.value = pin
            dialog.onPositiveClick()
            idle(4)
        }
        until(20) { "HomeFragment" in fragments(current()) }
        return fragments(current())
    }

    /** The MainActivity resumed now: the program recreates its activity at times (e.g. on a language change at login). */
    fun current(): MainActivity = ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).filterIsInstance<MainActivity>().last()

    /** The fragments shown, innermost last, by class name. */
    fun fragments(activity: FragmentActivity): List<String> = tree(activity.supportFragmentManager).map { it.javaClass.simpleName }

    fun <T : Fragment> fragment(activity: FragmentActivity, type: Class<T>): T? =
        tree(activity.supportFragmentManager).filterIsInstance(type).lastOrNull()

    private fun tree(manager: FragmentManager): List<Fragment> =
        manager.fragments.flatMap { listOf(it) + tree(it.childFragmentManager) }

    /**
     * Clicks what shows [text] as a user would: a View showing it (or its nearest clickable parent), or a Compose
     * node showing it (or its nearest ancestor with a click action); then runs the looper. False when none shows it.
     */
    fun click(activity: Activity, text: String, seconds: Long = 2): Boolean {
        for (root in windows(activity).reversed()) if (clickIn(root, text)) { idle(seconds); return true }
        return false
    }

    private fun clickIn(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is TextView && view.text.toString() == text) {
            var target: View? = view
            while (target != null && !target.isClickable) target = target.parent as? View
            return (target ?: view).performClick()
        }
        if (view is RootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode, text, null)) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (clickIn(view.getChildAt(i), text)) return true
        return false
    }

    private fun clickNode(node: SemanticsNode, text: String, clickable: SemanticsNode?): Boolean {
        val here = if (node.config.getOrNull(SemanticsActions.OnClick) != null) node else clickable
        if (shows(node, text) && here != null) return here.config[SemanticsActions.OnClick].action?.invoke() ?: false
        return node.children.any { clickNode(it, text, here) }
    }

    private fun shows(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true

    /**
     * Touches the Compose node showing [text] where it is drawn (down, then up), for a control that clears its
     * semantics and so has no click action to call; then runs the looper. False when none shows it.
     */
    fun touch(activity: Activity, text: String, seconds: Long = 2): Boolean {
        for (root in windows(activity).reversed()) if (touchIn(root, text)) { idle(seconds); return true }
        return false
    }

    private fun touchIn(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        val node = (view as? RootForTest)?.let { find(it.semanticsOwner.unmergedRootSemanticsNode, text) }
        if (node != null) {
            val at = node.boundsInRoot.center
            for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
            return true
        }
        return view is ViewGroup && (0 until view.childCount).any { touchIn(view.getChildAt(it), text) }
    }

    private fun find(node: SemanticsNode, text: String): SemanticsNode? =
        node.takeIf { shows(it, text) } ?: node.children.firstNotNullOfOrNull { find(it, text) }

    /** Types [text] into the text field the topmost window shows (a dialog's input), as the keyboard would; false when none. */
    fun type(activity: Activity, text: String): Boolean {
        return windows(activity).reversed().any { typeIn(it, text) }
    }

    private fun typeIn(view: View, text: String): Boolean {
        if (view.visibility != View.VISIBLE) return false
        if (view is RootForTest && typeNode(view.semanticsOwner.unmergedRootSemanticsNode, text)) return true
        return view is ViewGroup && (0 until view.childCount).any { typeIn(view.getChildAt(it), text) }
    }

    private fun typeNode(node: SemanticsNode, text: String): Boolean =
        node.config.getOrNull(SemanticsActions.SetText)?.action?.invoke(AnnotatedString(text)) == true || node.children.any { typeNode(it, text) }

    /** The activity's window, then the dialogs shown over it, topmost last. */
    fun windows(activity: Activity): List<View> =
        listOf(activity.window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }

    /** Every text that the activity's window and the dialogs over it show. */
    fun texts(activity: Activity): List<String> {
        val lines = mutableListOf<String>()
        windows(activity).forEach { collect(it, lines) }
        return lines
    }

    private fun collect(view: View, lines: MutableList<String>) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) lines += view.text.toString()
        if (view is RootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, lines)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), lines)
    }

    private fun semantics(node: SemanticsNode, lines: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { if (it.isNotBlank()) lines += it.text }
        node.config.getOrNull(SemanticsProperties.EditableText)?.let { if (it.isNotBlank()) lines += it.text }
        node.children.forEach { semantics(it, lines) }
    }
}
