/*
 * Wraps one language track choice, made of a language code, an optional channel count and the
 * renderer, track type and track index that locate it. getLabel turns it into a label in the
 * device locale, and isAuto marks the entry whose code is "no". equals and hashCode match on
 * language and channel count only, whatever the indices. writeToParcel and createInstance must
 * keep one shared field order.
 */
package com.lorlerex.common.exoplayer

import android.content.Context
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

open class LanguageTrackInfoHolder(
    val langCode: String,
    val channelCount: Int?,
    override val rendererIndex: Int,
    override val trackType: Int,
    override val trackIndex: Int
) : ExoPlayerHolder(), Parcelable {
    /** The player's name for langCode. */
    val language: String get() = langCode

    override fun getLabel(context: Context): String? {
        if (langCode == "no") {
            return null
        }
        // From API N the first entry of the configured locale list is used; older versions read
        // the single deprecated locale field.
        val locale =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) context.resources.configuration.locales[0] else @Suppress(
                "DEPRECATION"
            )
            context.resources.configuration.locale
        // For example, langCode "de" under an English locale gives "German".
        val languageTitle = Locale(langCode).getDisplayName(locale)
        // Example: "en" with channelCount 6 gives "English (Dolby 5.1)", with 4 gives "English
        // (4)", and with -1 or null gives just "English".
        val channelTitle = when (channelCount) {
            2 -> "Stereo"
            6 -> "Dolby 5.1"
            -1, null -> null
            else -> channelCount.toString()
        }
        return channelTitle?.let { "$languageTitle ($it)" } ?: languageTitle
    }

    override fun isAuto(): Boolean {
        return langCode == "no"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a subclass instance never equals a plain holder, even
        // with the same fields.
        if (javaClass != other?.javaClass) return false

        other as LanguageTrackInfoHolder

        if (langCode != other.langCode) return false
        if (channelCount != other.channelCount) return false
        return true
    }

    override fun hashCode(): Int {
        var result = langCode.hashCode()
        // Mixes only the two fields that equals compares; a null channel count adds 0.
        result = 31 * result + (channelCount ?: 0)
        return result
    }

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(langCode)
        // A flag int of 0 or 1 comes before the count so that null survives the round trip.
        if (channelCount == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(channelCount)
        }
        writeInt(rendererIndex)
        writeInt(trackType)
        writeInt(trackIndex)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmField
        val CREATOR: Parcelable.Creator<LanguageTrackInfoHolder> =
            object : Parcelable.Creator<LanguageTrackInfoHolder> {
                override fun createFromParcel(parcel: Parcel): LanguageTrackInfoHolder = createInstance(parcel)

                override fun newArray(size: Int): Array<LanguageTrackInfoHolder?> = arrayOfNulls(size)
            }

        private fun createInstance(parcel: Parcel): LanguageTrackInfoHolder {
            return LanguageTrackInfoHolder(
                parcel.readString() as String,
                parcel.takeIf { parcel.readInt() != 0 }?.run { parcel.readInt() },
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }
    }
}
