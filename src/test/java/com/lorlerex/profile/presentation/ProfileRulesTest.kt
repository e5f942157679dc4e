package com.lorlerex.profile.presentation

import app.crash.GlobalState
import backend.LocalBackend
import com.lorlerex.torbevia.MainActivity
import cy.com.cyta.cytavisiongo.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import start.AppTestRunner
import start.StartedApp

/** The administrator's password in the profile editor is checked by the app before the server is asked. */
@RunWith(AppTestRunner::class)
class ProfileRulesTest {
    @After
    fun freshBackend() = LocalBackend.reset()

    /** 8 to 128 characters, both cases, no Greek letters, typed twice alike; only such a password is sent. */
    @Test
    fun adminPasswordRules() {
        StartedApp.enterHome(StartedApp.launch())
        val activity = StartedApp.current()
        MainActivity.openProfileEditor(activity)
        StartedApp.idle(3)
        val picker = checkNotNull(StartedApp.fragment(activity, ManageProfilesFragment::class.java)) { StartedApp.fragments(activity).toString() }
        ManageProfilesCallback(picker, 13).invoke(picker.getState().profiles.first { it.name == StartedApp.PROFILE })
        StartedApp.idle(3)
        val editor = checkNotNull(StartedApp.fragment(activity, EditProfileFragment::class.java)) { StartedApp.fragments(activity).toString() }
        fun submit(new: String, confirm: String = new): String? {
            editor.handleOptionItemClick("PASSWORD")
            val dialog = checkNotNull(GlobalState.dialogState.value) { "no password dialog" }
            editor.uiState.oldPassword.value = StartedApp.PROFILE_PIN
            editor.uiState.newPassword.value = new
            editor.uiState.confirmPassword.value = confirm
            dialog.onPositiveClick()
            StartedApp.idle(3)
            return editor.uiState.dialogError.value?.text
        }
        val sent = { LocalBackend.requests().count { it.endsWith("/ModifyPassword") } }
        val refused = activity.getString(R.string.error_password_validation_failed)
        assertEquals(List(4) { refused }, listOf("lowercase1", "UPPERCASE1", "Short1a", "Καλημέρα1A").map { submit(it) })
        assertEquals(activity.getString(R.string.error_same_password), submit("Better2024", "Better2025"))
        assertEquals(0, sent())
        assertEquals(null, submit("Better2024"))
        // The change goes to the backend on the app's own threads: wait for it, at most 10 s more.
        StartedApp.until(10) { sent() != 0 }
        assertEquals(1, sent())
    }
}
