/*
 * Holds one user profile for the profile screens, passes it between Android components through
 * Parcel, and works out per-row UI state from it. The Parcel constructor and writeToParcel must
 * keep the same field order. The edit and delete helpers read the selected profile from
 * GlobalState.selectedItemStateFlow, so their answers change when that value changes. textColorRes
 * and isCurrentProfile compare against the "previousUser" preference instead. isSelected and icon
 * are not parcelled.
 */
package com.lorlerex.common.data.models.ui

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import cy.com.cyta.cytavisiongo.R
import java.util.Locale
import app.prefs.PrefsHelper
import app.crash.GlobalState

data class ProfileItemUI(
    var id: String? = null,
    var name: String? = null,
    var loginName: String? = null,
    var avatar: String? = null,
    var password: String? = null,
    var language: String? = null,
    var profileType: ProfileTypeUI? = null,
    var isSuspended: Boolean? = null,
    var hasPin: Boolean? = null,
    var quota: Int? = null,
    var ratingName: String? = null,
    var ratingId: String? = null,
    var reminderInterval: Int? = null,
    var phone: String? = null,
    var allowedRating: String? = null
) : Parcelable {
    /** Marked on the profile the picker's user tapped; not parcelled. */
    var isSelected: Boolean = false

    /** The avatar as a bitmap for the tablet picker; none is loaded here. */
    val icon: androidx.compose.ui.graphics.ImageBitmap?
        get() = null

    /**
     * Reads fields in the same order writeToParcel writes them. Each nullable Boolean or Int is
     * read as a flag, and a second int follows only when the flag is nonzero: quota 250 arrives as
     * 1 then 250, and a null quota arrives as a lone 0.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readParcelable(ProfileItemUI::class.java.classLoader),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() != 0 },
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString(),
        parcel.readInt().takeIf { it != 0 }?.let { parcel.readInt() },
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(id)
            writeString(name)
            writeString(loginName)
            writeString(avatar)
            writeString(password)
            writeString(language)
            writeParcelable(profileType, flags)
            // Nullable values are written as a presence flag (0 or 1) followed by the value
            isSuspended.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            hasPin.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(if (it) 1 else 0)
                }
            }
            quota.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(ratingName)
            writeString(ratingId)
            reminderInterval.let {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeInt(it)
                }
            }
            writeString(phone)
            writeString(allowedRating)
        }
    }

    /**
     * Named CREATOR so the Android framework finds it when unparcelling; newArray gives an
     * all-null array for the framework to fill.
     */
    companion object CREATOR : Parcelable.Creator<ProfileItemUI> {
        override fun createFromParcel(parcel: Parcel): ProfileItemUI = ProfileItemUI(parcel)

        override fun newArray(size: Int): Array<ProfileItemUI?> = arrayOfNulls(size)
    }

    fun isAdminProfile(): Boolean {
        return GlobalState.selectedItemStateFlow.value?.profileType == ProfileTypeUI.Admin
    }

    /**
     * True for every profile when the selected profile is an admin; otherwise true only for the
     * selected profile itself, matched by id.
     */
    fun isEditEnabled(): Boolean =
        isAdminProfile().let {
            if (it) true
            else GlobalState.selectedItemStateFlow.value?.id == id
        }

    /**
     * Needs an admin to be selected, and then allows any profile whose own type is not Admin.
     */
    fun isDeleteEnabled(): Boolean =
        isAdminProfile() && profileType != ProfileTypeUI.Admin

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Same rule as isEditEnabled but never for the Create placeholder; null means no edit icon.
     */
    val editIcon: Int?
        get() = if (profileType != ProfileTypeUI.Create && (
                GlobalState.selectedItemStateFlow.value?.profileType == ProfileTypeUI.Admin ||
                    GlobalState.selectedItemStateFlow.value?.id == id)
        ) {
            R.drawable.ic_baseline_edit_24
        } else {
            null
        }

    /**
     * Depends only on this profile's type and GlobalState.profileCredentialsPresent, not on which
     * profile is selected.
     */
    val deleteIcon: Int?
        get() = if (profileType == ProfileTypeUI.Create ||
            profileType == ProfileTypeUI.Admin ||
            !GlobalState.profileCredentialsPresent
        ) {
            null
        } else {
            R.drawable.ic_trash
        }

    /**
     * quota is in cents: 1250 gives "12.50€" and null gives "0.00€"; Locale.ROOT keeps the decimal
     * point whatever the device locale.
     */
    val getAvailableSpendingAmountText: String
        get() =
            String.format(Locale.ROOT, "%.2f", (quota ?: 0) / 100f) + "€"

    /**
     * A null profileType falls through with Create to the add-profile label.
     */
    val profileTypeText: Int
        get() = when (profileType) {
            ProfileTypeUI.Admin -> R.string.gen_admin
            ProfileTypeUI.Common -> R.string.ma_edit_commonUserText
            ProfileTypeUI.Kid -> R.string.profile_type_2
            else -> R.string.ma_add_addProfile
        }

    /**
     * Accent only when credentials are present and this id equals the stored previousUser; with
     * nothing stored, the id is compared with "Guest".
     */
    @get:ColorRes
    val textColorRes: Int
        get() {
            return if (GlobalState.profileCredentialsPresent && id == PrefsHelper.getStringPref("previousUser", "Guest")) {
                R.color.colorAccent
            } else {
                com.landevan.locpush.R.color.white
            }
        }

    /**
     * Same comparison without the credentials check, so an id of "Guest" counts as current when
     * nothing is stored.
     */
    fun isCurrentProfile() = PrefsHelper.getStringPref("previousUser", "Guest") == id

}
