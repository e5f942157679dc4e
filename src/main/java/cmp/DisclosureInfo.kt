/*
 * Holds one disclosure entry and is Parcelable, so it can be passed through Android bundles and
 * intents.
 */
package cmp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DisclosureInfo(
    val name: String,
    val type: String?,
    val maxAge: String,
    val domain: String?,
    val purposes: String
) : Parcelable
