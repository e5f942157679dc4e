/*
 * Describes one video quality option by bitrate, size and frame rate, plus the renderer, track
 * type and track index that locate it. getLabel turns it into text built from the height and frame
 * rate, with bitrate -1 marking the auto entry. compareTo sorts options by height, then by frame
 * rate. equals and hashCode cover all seven fields, and writeToParcel and createInstance must keep
 * the same seven-int order.
 */
package com.lorlerex.common.exoplayer

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.lorlerex.common.extensions.isHuaweiManufacturer
import cy.com.cyta.cytavisiongo.R

class VideoTrackInfoHolder(
    val bitrate: Int,
    var width: Int,
    var height: Int,
    var frameRate: Int,
    override val rendererIndex: Int,
    override val trackType: Int,
    override val trackIndex: Int
) : ExoPlayerHolder(), Comparable<VideoTrackInfoHolder>, Parcelable {

    override fun getLabel(context: Context): String {
        // Frame rate appears only above 25, and height 2160 appends " 4K". For example, 50 fps at
        // 2160 gives "50 4K", and 25 fps at 720 gives "".
        val frameRateTitle = (if (frameRate > 25) frameRate.toString() else "") + if (height == 2160) " 4K" else ""
        // For the auto entry, the current resolution follows the auto string only when width and
        // height are positive and the manufacturer check is false. For example, 1920x1080 at 30
        // fps gives the auto string plus " (1080p30)"; otherwise only the auto string is shown.
        return if(bitrate == -1) {
            if(width > 0 && height > 0)
                if(isHuaweiManufacturer())
                        context.getString(R.string.player_quality_auto)
                    else
                        context.getString(R.string.player_quality_auto) + " (${height}p${frameRateTitle})"
            else
                context.getString(R.string.player_quality_auto)
        } else {
            // For a fixed track, the manufacturer check drops the frame-rate suffix, so 1080 at 60
            // fps reads "1080p" on such devices and "1080p60" elsewhere.
            if(isHuaweiManufacturer())
                "${height}p"
            else
                "${height}p${frameRateTitle}"
        }
    }

    override fun isAuto(): Boolean {
        return bitrate == -1
    }

    override fun compareTo(other: VideoTrackInfoHolder): Int {
        // Bitrate and the indices are ignored, so two tracks with equal height and frame rate
        // compare as 0 while equals still tells them apart.
        return if (height != other.height) height.compareTo(other.height)
        else frameRate.compareTo(other.frameRate)
    }

    override fun hashCode(): Int {
        // A 31-multiplier mix over every field that equals compares, so equal holders always get
        // equal hashes.
        var result = bitrate
        result = 31 * result + width
        result = 31 * result + height
        result = 31 * result + frameRate
        result = 31 * result + rendererIndex
        result = 31 * result + trackType
        result = 31 * result + trackIndex
        return result
    }

    override fun toString(): String {
        return "VideoTrackInfoHolder(bitrate=$bitrate, width=$width, height=$height, frameRate=$frameRate, rendererIndex=$rendererIndex, trackType=$trackType, trackIndex=$trackIndex)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoTrackInfoHolder) return false

        if (bitrate != other.bitrate) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (frameRate != other.frameRate) return false
        if (rendererIndex != other.rendererIndex) return false
        if (trackType != other.trackType) return false
        if (trackIndex != other.trackIndex) return false

        return true
    }

    /**
     * Seven ints go out in constructor order, and createInstance reads them back by position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeInt(bitrate)
        writeInt(width)
        writeInt(height)
        writeInt(frameRate)
        writeInt(rendererIndex)
        writeInt(trackType)
        writeInt(trackIndex)
    }

    companion object {
        @Suppress("unused", "UNUSED_PARAMETER")
        @JvmField
        val CREATOR: Parcelable.Creator<VideoTrackInfoHolder> =
            object : Parcelable.Creator<VideoTrackInfoHolder> {
                override fun createFromParcel(parcel: Parcel): VideoTrackInfoHolder = createInstance(parcel)

                override fun newArray(size: Int): Array<VideoTrackInfoHolder?> = arrayOfNulls(size)
            }

        private fun createInstance(parcel: Parcel): VideoTrackInfoHolder {
            return VideoTrackInfoHolder(
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }
    }
}
