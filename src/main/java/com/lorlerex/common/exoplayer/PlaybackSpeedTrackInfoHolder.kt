/*
 * Holds one playback speed option and the renderer, track type and track index that locate it. It
 * turns the option into a label and into a Parcel. The label shows the speed as a multiplier and
 * tags 1.0 with a localized normal-speed string. equals and hashCode use all four fields, and
 * writeToParcel and createInstance share one field order.
 */
package com.lorlerex.common.exoplayer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import cy.com.cyta.cytavisiongo.R

class PlaybackSpeedTrackInfoHolder(
    val speed: Float,
    override val rendererIndex: Int,
    override val trackType: Int,
    override val trackIndex: Int
) : ExoPlayerHolder(), Comparable<PlaybackSpeedTrackInfoHolder>, Parcelable {

    override fun getLabel(context: Context): String {
        // Example: 1.5f gives "1.5x", while 1f gives "1.0x" followed by the bracketed resource
        // text.
        return "${speed}x" + if(speed != 1f) "" else " [${context.getString(R.string.player_playback_speed_normal)}]"
    }

    override fun isAuto(): Boolean {
        return false
    }

    override fun hashCode(): Int {
        // Float.hashCode is built from the float's bits. This matches the compareTo check in
        // equals, so NaN equals NaN and 0.0 differs from -0.0.
        var result = speed.hashCode()
        result = 31 * result + rendererIndex
        result = 31 * result + trackType
        result = 31 * result + trackIndex
        return result
    }

    override fun toString(): String {
        return "PlaybackSpeedTrackInfoHolder(speed=$speed, rendererIndex=$rendererIndex, trackType=$trackType, trackIndex=$trackIndex)"
    }

    override fun compareTo(other: PlaybackSpeedTrackInfoHolder): Int {
        return 0
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlaybackSpeedTrackInfoHolder) return false

        // Uses compareTo rather than != so this check agrees with the bit-based hashCode.
        if (speed.compareTo(other.speed) != 0) return false
        if (rendererIndex != other.rendererIndex) return false
        if (trackType != other.trackType) return false
        if (trackIndex != other.trackIndex) return false

        return true
    }

    /**
     * Writes the float speed, then the three indices; createInstance reads them back in the same
     * order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest){
        writeFloat(speed)
        writeInt(rendererIndex)
        writeInt(trackType)
        writeInt(trackIndex)
    }

    companion object {
        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmField
        val CREATOR: Parcelable.Creator<PlaybackSpeedTrackInfoHolder> =
            object : Parcelable.Creator<PlaybackSpeedTrackInfoHolder> {
                override fun createFromParcel(parcel: Parcel): PlaybackSpeedTrackInfoHolder = createInstance(parcel)

                override fun newArray(size: Int): Array<PlaybackSpeedTrackInfoHolder?> = arrayOfNulls(size)
            }

        private fun createInstance(parcel: Parcel): PlaybackSpeedTrackInfoHolder {
            return PlaybackSpeedTrackInfoHolder(
                parcel.readFloat(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }
    }
}
