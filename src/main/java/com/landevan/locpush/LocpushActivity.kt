/*
 * An invisible Activity that reads a Specifications object from the launching intent's extras.
 * When it is present, the Activity reports a message-read event, a notification open and a message
 * read to the platform tools. It finishes inside onCreate whether or not the extras held
 * specifications.
 */
package com.landevan.locpush

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.landevan.locpush.model.Event

internal class LocpushActivity : Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // API 33 and later use the typed getSerializable; older versions cast the untyped value, so a
    // missing or wrong-typed extra yields null.
    val params = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      intent?.extras?.let { bundle ->
        bundle.getSerializable("specifications", Specifications::class.java)
      }
    } else {
      intent?.extras?.get("specifications") as? Specifications
    }

    if (params != null) {
      val campaignId = params.campaignId
      val messageType = params.messageType

      Logger.d("LocpushActivity", "Locpush will read message")

      (Locpush.with(this) as LocpushPlatformToolsImpl).apply {
        handleEvent(Event.Type.TYPE_MESSAGE_READ, campaignId, messageType, 0, false)
        handleNotificationOpen(params)
        // OR-ing the flag in leaves flags unchanged only when the
        // FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY bit is already set, so this is true exactly then.
        readMessage(params, isLaunchedFromHistory = intent.flags == (intent.flags or Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY))
      }

      Logger.d("LocpushActivity", "Locpush read message")

      finish()
    } else {
      finish()
    }
  }

  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)
  }
}
