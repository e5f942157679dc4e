package com.lorlerex.kids.presentation.create

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.lorlerex.common.data.models.ui.ProfileItemUI
import cy.com.cyta.cytavisiongo.R

/**
 * The app's global navigation actions in one class; kind chooses the destination and value, if
 * any, travels as its argument:
 * 0 kids profiles, 1 and 2 details of a sports item, 3 TV guide, 4 live channels, 7 register,
 * 8 login, 9 subscriptions for an item, 10, 14 and 15 details of an item, 12 e-mail PIN
 * confirmation (value is the new e-mail), 17 continue watching of a type ("VOD" or "PROGRAM"),
 * 18 reminders of a profile.
 */
class CreateProfileNavDirections(private val value: Any?, private val kind: Int) : NavDirections {

    constructor(kind: Int) : this(null, kind)

    /** The reminders of the selected profile. */
    constructor(profile: ProfileItemUI) : this(profile, 18)

    /** An item opened from a screen: the player. */
    constructor(playable: Parcelable?, source: Fragment) : this(playable, 19)

    override val actionId: Int
        get() = when (kind) {
            0 -> R.id.kidsProfilesFragment
            3 -> R.id.tvGuideComposableFragment
            4 -> R.id.liveFragment
            7 -> R.id.registerFragment
            8 -> R.id.loginFragment
            9 -> R.id.subscriptionsFragment
            12 -> R.id.emailPinConfirmationFragment
            16 -> R.id.dynamicDataFragment
            17 -> R.id.bookmarksFragment
            18 -> R.id.myRemindersComposableFragment
            19 -> R.id.playerParentFragment
            20 -> R.id.myPurchasesFragment
            else -> R.id.detailsFragment
        }

    override val arguments: Bundle
        get() = Bundle().apply {
            when (value) {
                null -> if (kind == 20) putBoolean("isForActivePurchases", true)
                is ProfileItemUI -> putParcelable("profile", value)
                is Parcelable -> putParcelable("playable", value)
                is String -> when (kind) {
                    12 -> putString("email", value)
                    16 -> putString("pageAlias", value)
                    17 -> putString("mode", value)
                    else -> putString("type", value)
                }
            }
        }

    companion object {
        /** The editorial page named by pageAlias. */
        @JvmStatic
        fun actionGlobalStartInquiry(pageAlias: String?) = CreateProfileNavDirections(pageAlias, 16)

        /** Details of an item picked from a table. */
        @JvmStatic
        fun actionGlobalSelectProfileFragment(playable: Parcelable?) = CreateProfileNavDirections(playable, 10)

        /** The account's active purchases. */
        @JvmStatic
        fun actionGlobalAccountProductsFragment() = CreateProfileNavDirections(20)
    }
}
