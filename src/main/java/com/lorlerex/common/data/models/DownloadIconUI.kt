/*
 * Holds how a download icon should look (drawable, background colour, border style and progress
 * flag) and lets it pass between Android components as a Parcelable. writeToParcel writes five
 * ints in a fixed order. The Parcel constructor, reached through CREATOR, reads them back in that
 * same order.
 */
package com.lorlerex.common.data.models

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import cy.com.cyta.cytavisiongo.R

data class DownloadIconUI(
    @DrawableRes val iconRes: Int,
    @ColorRes val bgColorRes: Int = R.color.colorSecondaryVariant,
    val hasBorder: Boolean = false,
    val isBorderDashed: Boolean = false,
    val hasProgress: Boolean = false
) : Parcelable {
    /**
     * Each read must match writeToParcel field for field. Booleans come back true for any nonzero
     * int, so 1 gives true and 0 gives false.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(iconRes)
        parcel.writeInt(bgColorRes)
        parcel.writeInt(if (hasBorder) 1 else 0)
        parcel.writeInt(if (isBorderDashed) 1 else 0)
        parcel.writeInt(if (hasProgress) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DownloadIconUI> {
            override fun createFromParcel(parcel: Parcel): DownloadIconUI {
                return DownloadIconUI(parcel)
            }

            override fun newArray(size: Int): Array<DownloadIconUI?> {
                return arrayOfNulls(size)
            }
        }
    }
}
