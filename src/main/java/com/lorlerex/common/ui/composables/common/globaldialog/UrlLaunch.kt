package com.lorlerex.common.ui.composables.common.globaldialog

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.text.AnnotatedString

/** Opens the address a clickable dialog text shows in the browser; no browser, no action. */
fun checkUrlToLaunchAction(context: Context, url: AnnotatedString) {
    try {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse(url.text.trim())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    } catch (e: ActivityNotFoundException) {
        e.printStackTrace()
    }
}
