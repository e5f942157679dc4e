package com.landevan.locpush

import android.content.Context

/** Action type 5: a plain notification; triggering it opens the app at its launcher screen. */
internal class NotificationAction(
    val context: Context,
    val specifications: LocpushSpecifications
) : Action {

    override fun trigger() = OpenAppAction(context).trigger()
}
