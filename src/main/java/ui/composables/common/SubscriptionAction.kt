/*
 * Runs one of two callbacks for a playable when invoked: the playable itself goes to onSubscribed
 * if it is subscribed, and otherwise key and label go to onNotSubscribed.
 */
package ui.composables.common

import com.lorlerex.common.data.models.Playable

//region SubscriptionAction
class SubscriptionAction(
    private val playable: Playable,
    private val onSubscribed: (Playable) -> Unit,
    private val onNotSubscribed: (String, String) -> Unit,
    private val key: String,
    private val label: String,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Both kinds follow the same rule. Because the test is == true, a null isSubscribed
            // counts as not subscribed.
            0 -> if (playable.isSubscribed == true) onSubscribed(playable) else onNotSubscribed(key, label)
            else -> if (playable.isSubscribed == true) onSubscribed(playable) else onNotSubscribed(key, label)
        }
    }
}
//endregion
