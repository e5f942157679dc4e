/*
 * Carries an optional download state and progress across Parcel boundaries. Each nullable field is
 * encoded as a presence flag, and its value follows only when it is present.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable

data class DownloadInfo(
    val downloadState: DownloadState? = null,
    val downloadProgress: Float? = null
) : Parcelable {
    /**
     * A zero flag skips the value read and yields null. For example, state null with progress 0.5
     * is written as 0, 1, 0.5 and read back as (null, 0.5). The state string must name an enum
     * constant, or valueOf throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt().takeIf { it != 0 }?.let { DownloadState.valueOf(parcel.readString()!!) },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readFloat() }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        downloadState?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        downloadProgress?.let {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadInfo> {
            override fun createFromParcel(parcel: Parcel): DownloadInfo {
                return DownloadInfo(parcel)
            }

            override fun newArray(size: Int): Array<DownloadInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
