/*
 * A semantics block that marks a node as a button and describes it to accessibility services with
 * information built from one playable.
 */
package app.details.tabs

import android.content.Context
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo

class PlayableSemantics(
    private val context: Context,
    private val playable: Playable
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.role = Role.Button
        // The built info is converted to plain text with toString before it is assigned.
        receiver.contentDescription = buildPlayableInfo(context, playable).toString()
    }
}
