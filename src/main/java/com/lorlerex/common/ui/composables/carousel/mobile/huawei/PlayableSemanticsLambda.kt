/*
 * Sets the accessibility semantics for a playable item and picks the spoken description by an
 * integer kind. Kinds 0 and 1 read the built playable info. Kinds 2 and 3 read the item's strings
 * without genres.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.buildPlayableInfo
import ratings.ratingDescription

internal class PlayableSemanticsLambda(
    private val playable: Playable,
    private val context: Context,
    private val kind: Int
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        when (kind) {
            0, 1 -> {
                semantics.contentDescription = buildPlayableInfo(context, playable).toString()
            }

            2, 3 -> {
                // With a rating name, its rating description is appended as the last part before
                // joining, so ["a", "b"] plus "r" gives "a b r". Without one, only the list is
                // joined.
                semantics.contentDescription = if (playable.ratingName != null) {
                    (playable.getMultipleStringsList(
                        context,
                        excludeGenres = true
                    ) + context
                        .ratingDescription(playable.ratingName.orEmpty()))
                        .joinToString(" ")
                } else {
                    playable.getMultipleStringsList(
                        context,
                        excludeGenres = true
                    ).joinToString(" ")
                }
            }

            else -> {
                // Only this branch sets a role, and its description adds the playable's
                // description after a comma.
                semantics.role = Role.Button
                semantics.contentDescription = "${buildPlayableInfo(context, playable)}, ${playable.description}"
            }
        }
    }
}
