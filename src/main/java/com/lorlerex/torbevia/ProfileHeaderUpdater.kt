/*
 * A Runnable that fills the menu header's avatar, name and admin label from the profile, or shows
 * a login placeholder when the profile is null. Each view lookup may return null, so every update
 * is null-safe.
 */
package com.lorlerex.torbevia

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.setMarginsDp
import config.AppConfig
import cy.com.cyta.cytavisiongo.R
import reflect.resolveAvatarResource

class ProfileHeaderUpdater(val activity: MainActivity, val profile: ProfileItemUI?) : Runnable {
    override fun run() {
        val avatarImageView = activity.findViewById<ImageView>(R.id.userAvatar)
        val profileNameTextView = activity.findViewById<TextView>(R.id.txtMenuProfileName)
        val isAdminTextView = activity.findViewById<TextView>(R.id.txtIsAdmin)
        if (profile == null) {
            avatarImageView?.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ic_baseline_person_24))
            avatarImageView?.drawable?.setTintList(ContextCompat.getColorStateList(activity, com.landevan.locpush.R.color.white))
            profileNameTextView?.setMarginsDp(null)
            profileNameTextView?.text = activity.getString(R.string.gen_login)
            isAdminTextView?.visibility = View.GONE
        } else {
            avatarImageView?.setImageDrawable(ContextCompat.getDrawable(activity, profile.avatar.resolveAvatarResource()))
            // The tint is cleared because the same view may still carry the white placeholder
            // tint, which would otherwise recolor the avatar.
            avatarImageView?.drawable?.setTintList(null)
            profileNameTextView?.text = profile.name
            isAdminTextView?.visibility = View.VISIBLE
            // With profiles disabled, the label always offers profile editing; otherwise admins
            // get the admin label and every other profile type gets the common-user text.
            isAdminTextView?.text = if (!AppConfig.profilesEnabled) activity.getString(R.string.ma_edit_profile) else if (profile.profileType == ProfileTypeUI.Admin) activity.getString(R.string.gen_admin) else activity.getString(R.string.ma_edit_commonUserText)
        }
    }
}
