/*
 * Shares the current playable item as plain text by reading its id and name from shared live data
 * and opening a share chooser from MainActivity.
 */
package com.lorlerex.torbevia

import android.net.Uri
import androidx.core.app.ShareCompat
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R
import kotlin.jvm.internal.FunctionReferenceImpl

internal class AppBarAction48 (arity: Int, boundReceiver: Any, owner: Class<*>, name: String, signature: String, flags: Int):
        FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), () -> Any? {
    override fun invoke() {
        val topAppBarActions = receiver as MainActivity
        val playableItemLiveData = GlobalState.playableItemLiveData
        // The live data is read twice, for id and for name, and both stay null when it holds no
        // Playable.
        val playableToSend = playableItemLiveData.value as Playable?
        val id = if (playableToSend != null) playableToSend.id else null
        val playableToSend1 = playableItemLiveData.value as Playable?
        val title = if (playableToSend1 != null) playableToSend1.name else null
        // Nothing is shared while MainActivity reports no current fragment; the action then
        // returns without effect.
        if (topAppBarActions.getCurrentFragment() != null) {
            val webUrl: Uri = Uri.parse("")
                .buildUpon()
                .appendPath(id)
                .build()
            val string = topAppBarActions.getString(R.string.app_name)
            // The text body is a formatted string resource filled with the title, the app name and
            // the built link, in that order.
            val intent = ShareCompat.IntentBuilder(topAppBarActions)
                .setType("text/plain")
                .setText(topAppBarActions.getString(R.string.gen_share_body_android, title, string, webUrl))
                .createChooserIntent()
            // The chooser lets the user pick a target app; nothing is returned to this action.
            topAppBarActions.startActivity(intent)
        }
    }
}
