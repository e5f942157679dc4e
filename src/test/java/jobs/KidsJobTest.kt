/*
 * Drives kids mode end to end against the local backend: kidsList enables kids mode in the backend
 * config, enters home and opens the kids profile list from the drawer or the bottom bar, and each
 * test then taps tiles and dialogs and checks both the fragments shown and what the backend
 * stored. The helpers share one path: items lays a RecyclerView out so its rows exist, tile picks
 * a row by its name, and submit fills and confirms the GeneralDialogFragment on screen.
 * StartedApp.idle and StartedApp.until wait between steps, since work from each tap ends on the
 * app's own threads.
 */
package jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.crash.GlobalState
import app.prefs.PrefsHelper
import backend.LocalBackend
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** The kids profiles from the server; create a kid profile, log a kid in, edit its avatar behind the parental PIN, exit kids mode. */
@RunWith(AppTestRunner::class)
class KidsJobTest {
    /**
     * Runs after every test, so a profile created or an avatar changed here is gone before the
     * next test starts.
     */
    @After
    fun fresh() = LocalBackend.reset()

    @Test
    fun kidsProfileList() {
        // The only test that enters through the bottom bar handler; every other test uses
        // kidsList's default, the drawer item.
        val activity = kidsList(bottomBar = true)
        val shown = StartedApp.texts(activity)
        // Nico must be listed and Maria must not; the fragment names and texts shown go into the
        // failure message.
        assertTrue(StartedApp.fragments(activity).toString() + shown, "KidsProfilesFragment" in StartedApp.fragments(activity) && "Nico" in shown && "Maria" !in shown)
    }

    @Test
    fun createKidProfile() {
        val activity = kidsList()
        // The administrator's "Create profile" tile asks for the name, then the rating, then the avatar.
        tile(activity, activity.getString(R.string.ma_create_profile)).findViewById<View>(R.id.clAvatar).performClick()
        // Lets the name dialog come up; submit fails with "no dialog" if it is not there yet.
        StartedApp.idle(2)
        submit(activity, "Lia")
        // listed returns nothing while recRatings is not on screen, so this wait polls without
        // failing until the rating screen and its "1-11" row appear.
        StartedApp.until { listed(activity, R.id.recRatings).any { it.findViewById<TextView>(R.id.txtRating).text == "1-11" } }
        assertTrue(StartedApp.fragments(activity).toString(), "CreateKidRatingFragment" in StartedApp.fragments(activity))
        items(activity, R.id.recRatings).first { it.findViewById<TextView>(R.id.txtRating).text == "1-11" }.findViewById<View>(R.id.clRating).performClick()
        StartedApp.idle(2)
        // More than two rows are needed because the third avatar, index 2, is tapped next.
        StartedApp.until { listed(activity, R.id.recProfilesAvatar).size > 2 }
        items(activity, R.id.recProfilesAvatar)[2].performClick()
        StartedApp.until { "Lia" in StartedApp.texts(activity) && LocalBackend.profile("Lia") != null }
        // The server holds a kid profile of the chosen rating and avatar; the kids list shows it.
        val lia = checkNotNull(LocalBackend.profile("Lia")) { "no profile Lia: ${StartedApp.fragments(activity)}" }
        // The test expects the "1-11" rating to be stored as ratingID "0" and the third avatar as
        // "avatar10".
        assertEquals(listOf("3", "0", "avatar10"), listOf(lia["familyRole"], lia["ratingID"], lia["logoURL"]))
        assertTrue(StartedApp.texts(activity).toString(), "Lia" in StartedApp.texts(activity) && "KidsProfilesFragment" in StartedApp.fragments(activity))
    }

    @Test
    fun kidLogsIn() {
        val activity = kidsList()
        tile(activity, "Nico").findViewById<View>(R.id.clAvatar).performClick()
        // The activity is read afresh on each poll rather than reusing activity, since the one
        // showing home is whichever StartedApp.current() returns.
        StartedApp.until { "HomeFragment" in StartedApp.fragments(StartedApp.current()) }
        assertTrue(StartedApp.fragments(StartedApp.current()).toString(), "HomeFragment" in StartedApp.fragments(StartedApp.current()))
        assertEquals(LocalBackend.profile("Nico")!!["ID"], GlobalState.profileId)
    }

    @Test
    fun editKidAvatarBehindParentalPin() {
        // The kid logged in may change its avatar once the parental PIN is given.
        val activity = editAvatarAsNico()
        // The PIN this test expects the backend to accept; wrongParentalPinKeepsTheAvatar sends
        // "9999" for the refused case.
        submit(activity, "0000")
        // The fifth avatar, index 4, is tapped next, and the backend is expected to store it as
        // "avatar12".
        StartedApp.until { listed(activity, R.id.recProfilesAvatar).size > 4 }
        items(activity, R.id.recProfilesAvatar)[4].performClick()
        // Nico's logoURL starts out null, as the wrong-PIN test checks, so a non-null value means
        // the backend has stored the new avatar.
        StartedApp.until { "KidsProfilesAvatarsFragment" !in StartedApp.fragments(activity) && LocalBackend.profile("Nico")!!["logoURL"] != null }
        assertEquals("avatar12", LocalBackend.profile("Nico")!!["logoURL"])
        assertTrue(StartedApp.fragments(activity).toString(), "KidsProfilesFragment" in StartedApp.fragments(activity))
    }

    @Test
    fun exitKidsMode() {
        val activity = kidsList()
        activity.findViewById<View>(R.id.btnExitKidsMode).performClick()
        // Gives the exit handler time to run before the wait for the profile choice.
        StartedApp.idle(3)
        StartedApp.until { "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()) }
        val shown = StartedApp.fragments(StartedApp.current())
        assertTrue(shown.toString(), "ManageProfilesFragment" in shown && "KidsProfilesFragment" !in shown)
        // Kids mode is off: the next profile's home is not the kids one.
        assertFalse(PrefsHelper.getPrefs().getBoolean("isInKidMode", false))
    }

    @Test
    fun kidExitsKidsModeFromTheMenu() {
        tile(kidsList(), "Nico").findViewById<View>(R.id.clAvatar).performClick()
        StartedApp.until { "HomeFragment" in StartedApp.fragments(StartedApp.current()) }
        val activity = StartedApp.current()
        val menu = activity.navigationView.menu
        // A lambda, so each poll of until scans the drawer menu again until the "Exit kids" item
        // appears.
        val exit = { (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == activity.getString(R.string.nav_exit_kids) } }
        StartedApp.until { exit() != null }
        // performIdentifierAction with flags 0 runs the item's action as a tap on it would.
        menu.performIdentifierAction(checkNotNull(exit()) { "no Exit kids item in the drawer" }.itemId, 0)
        StartedApp.idle(3)
        StartedApp.until { "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()) }
        assertTrue(StartedApp.fragments(StartedApp.current()).toString(), "ManageProfilesFragment" in StartedApp.fragments(StartedApp.current()))
        assertFalse(PrefsHelper.getPrefs().getBoolean("isInKidMode", false))
    }

    @Test
    fun wrongParentalPinKeepsTheAvatar() {
        val activity = editAvatarAsNico()
        // The server refuses the PIN: the PIN dialog stays, the avatars are not offered.
        submit(activity, "9999")
        // == true counts a missing dialog as a failure as well as a hidden one.
        assertTrue(StartedApp.fragments(activity).toString(), StartedApp.fragment(activity, GeneralDialogFragment::class.java)?.isVisible == true)
        assertTrue(StartedApp.fragments(activity).toString(), "KidsProfilesAvatarsFragment" !in StartedApp.fragments(activity))
        // Nico's avatar is untouched: no logoURL was stored.
        assertEquals(null, LocalBackend.profile("Nico")!!["logoURL"])
    }

    /** The administrator's Kids item, in the drawer or the bottom bar (the platform allows kids mode): the splash screen opens the kids profiles. */
    private fun kidsList(bottomBar: Boolean = false): MainActivity {
        // Set before launch, so the setting is already in place whenever the app asks the backend
        // for its config.
        LocalBackend.configValue("allowKidsMode", "true")
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        val menu = activity.navigationView.menu
        val kids = { (0 until menu.size()).map { menu.getItem(it) }.firstOrNull { it.title == activity.getString(R.string.nav_kids) } }
        // Waits until the drawer holds the Kids item and the view model lists KIDS among its nav
        // items, before either entry is used.
        StartedApp.until { kids() != null && MenuItemType.KIDS in activity.viewModel.uiStateFlow.value.navItems }
        if (bottomBar) activity.handleBottomBarOnClick(MenuItemType.KIDS)
        else menu.performIdentifierAction(checkNotNull(kids()) { "no Kids item in the drawer" }.itemId, 0)
        StartedApp.idle(4)
        // Returns only once Nico's tile is laid out, so a caller can tap it at once.
        StartedApp.until { listed(activity, R.id.recProfiles).any { it.findViewById<TextView>(R.id.txtName).text == "Nico" } }
        return activity
    }

    /** Logs in as the kid Nico, goes back to the kids list and taps Nico's avatar edit (the parental PIN is asked). */
    private fun editAvatarAsNico(): MainActivity {
        // A var because, after the kid logs in, activity is replaced with the one showing home.
        var activity = kidsList()
        tile(activity, "Nico").findViewById<View>(R.id.clAvatar).performClick()
        StartedApp.until { "HomeFragment" in StartedApp.fragments(StartedApp.current()) }
        activity = StartedApp.current()
        // Returns to the kids list by its destination ID, then waits again for Nico's tile.
        activity.navController.navigate(R.id.kidsProfilesFragment)
        StartedApp.idle(4)
        StartedApp.until { listed(activity, R.id.recProfiles).any { it.findViewById<TextView>(R.id.txtName).text == "Nico" } }
        // The edit icon, not the avatar, opens the parental PIN dialog that callers then fill with
        // submit.
        tile(activity, "Nico").findViewById<View>(R.id.imgEdit).performClick()
        StartedApp.idle(2)
        return activity
    }

    /** The items of [list], none while it is not shown. */
    private fun listed(activity: MainActivity, list: Int): List<View> = if (activity.findViewById<RecyclerView>(list) == null) emptyList() else items(activity, list)

    /**
     * Unlike listed, this throws when the list is not in the view tree, because findViewById then
     * returns null.
     */
    private fun items(activity: MainActivity, list: Int): List<View> {
        val rec = activity.findViewById<RecyclerView>(list)
        // A RecyclerView creates its rows only during layout, so it is measured and laid out at a
        // fixed 1920x1080 to make childCount count the rows before any is clicked; a row beyond
        // that area is not among the children.
        rec.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        rec.layout(0, 0, 1920, 1080)
        return (0 until rec.childCount).map { rec.getChildAt(it) }
    }

    /**
     * Matches a profile tile by its exact name text and fails with the texts shown when none
     * matches.
     */
    private fun tile(activity: MainActivity, name: String): View =
        items(activity, R.id.recProfiles).firstOrNull { it.findViewById<TextView>(R.id.txtName).text == name }
            ?: error("no tile $name in ${StartedApp.texts(activity)}")

    /** Types [text] into the input dialog shown and presses its positive button. */
    private fun submit(activity: MainActivity, text: String) {
        val dialog = checkNotNull(StartedApp.fragment(activity, GeneralDialogFragment::class.java)) { "no dialog: ${StartedApp.fragments(activity)}" }
        // The dialog's input must exist; editText!! fails the test if it does not.
        dialog.getTextInputContainer().editText!!.setText(text)
        dialog.requireView().findViewById<View>(R.id.positiveBtn).performClick()
        // Lets the positive button's work finish before the caller checks the result.
        StartedApp.idle(3)
    }
}
