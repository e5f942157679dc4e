/*
 * Four profile kinds as Parcelize singletons, letting ProfileItemUI parcel its type and compare it
 * with ==.
 */
package com.lorlerex.common.data.models.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class ProfileTypeUI: Parcelable {
    @Parcelize
    object Admin: ProfileTypeUI()


    @Parcelize
    object Common: ProfileTypeUI()


    @Parcelize
    object Kid: ProfileTypeUI()


    @Parcelize
    object Create: ProfileTypeUI()
}
