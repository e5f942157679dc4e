package com.lorlerex.login.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lorlerex.common.data.models.LoginSuccess
import com.lorlerex.common.BaseFragment
import timber.log.Timber

// kind 0 opens the update URL; any other kind goes on with the login
class LoginSuccessAction(
        val owner: LoginBaseFragment,
        val success: LoginSuccess?,
        val kind: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (kind) {

            0 -> owner.run {

                // Both kinds dismiss the dialog before doing anything else.
                BaseFragment.dismissDialog()

                val url = success?.updateStatus?.url
                // With a null or blank URL, the only effect is the dismissed dialog.
                if (!url.isNullOrBlank()) {

                    try {
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(url)
                        startActivity(intent)

                    } catch (e: ActivityNotFoundException) {
                        Timber.e(e)
                    }
                }
            }
            else -> owner.run {

                BaseFragment.dismissDialog()

                // Goes on past the update check, or does nothing if there was no success.
                handleLoginSuccess(success?.copy(updateStatus = null))
            }
        }
    }
}
