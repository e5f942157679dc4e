package com.lorlerex.kids.presentation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.crash.GlobalState
import cy.com.cyta.cytavisiongo.databinding.ItemKidProfileBinding
import app.prefs.PrefsHelper
import coil.Coil
import coil.request.ImageRequest
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.ProfileTypeUI
import com.lorlerex.common.extensions.getColorFromAttr
import reflect.resolveAvatarResource

internal class KidsProfilesAdapter(
    val itemClickHandler: (ProfileItemUI, Int) -> Unit
) :
    ListAdapter<ProfileItemUI, RecyclerView.ViewHolder>(ProfileItemDiffCallback()) {

    // Made public so that ProfileClickListener can read the clicked item
    public override fun getItem(position: Int): ProfileItemUI = super.getItem(position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(cy.com.cyta.cytavisiongo.R.layout.item_kid_profile, parent, false)
        return KidsItemViewHolder(this, ItemKidProfileBinding.bind(view))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val kidsViewHolder = holder as KidsItemViewHolder

        val item = getItem(position)

        // With no stored previousUser the default "Guest" is compared, so only an item whose id is
        // "Guest" can match then.
        val isSelected = GlobalState.profileCredentialsPresent && item.id == PrefsHelper.getStringPref("previousUser", "Guest")

        // Both branches set the colour because recycled holders keep the colour from their
        // previous item.
        if (isSelected) {
            kidsViewHolder.binding.txtName.setTextColor(
                getColorFromAttr(
                    kidsViewHolder.binding.root.context,
                    androidx.appcompat.R.attr.colorAccent
                )
            )
        } else {
            kidsViewHolder.binding.txtName.setTextColor(
                ContextCompat.getColor(
                    kidsViewHolder.binding.root.context,
                    cy.com.cyta.cytavisiongo.R.color.textColorPrimary
                )
            )
        }

        val context = kidsViewHolder.binding.root.resources

        // Every branch sets the visibility of each view for the same reason: a recycled holder may
        // have shown the other profile type.
        if (item.profileType == ProfileTypeUI.Create) {
            kidsViewHolder.binding.imgCreate.visibility = View.VISIBLE
            kidsViewHolder.binding.txtName.text = context.getString(cy.com.cyta.cytavisiongo.R.string.ma_create_profile)

            kidsViewHolder.binding.imgAvatar.visibility = View.GONE
            // INVISIBLE rather than GONE keeps the background's space, so the create item is laid
            // out like the others.
            kidsViewHolder.binding.imgBackground.visibility = View.INVISIBLE
            kidsViewHolder.binding.imgEdit.visibility = View.GONE
        } else {
            kidsViewHolder.binding.imgCreate.visibility = View.GONE
            kidsViewHolder.binding.txtName.text = item.name

            val resId = reflect.resolveAvatarResource(item.avatar)
            kidsViewHolder.binding.imgAvatar.visibility = View.VISIBLE

            kidsViewHolder.binding.imgBackground.visibility = View.VISIBLE

            // Load image using Coil
            val request = ImageRequest.Builder(kidsViewHolder.binding.imgAvatar.context)
                .data(resId)
                .target(kidsViewHolder.binding.imgAvatar)
                .build()

            // Loading is asynchronous; the request targets imgAvatar directly and finishes after
            // this method returns.
            Coil.imageLoader(kidsViewHolder.binding.imgAvatar.context).enqueue(request)

            // Same condition as isSelected above: only the selected profile shows the edit button.
            kidsViewHolder.binding.imgEdit.visibility =
                if (GlobalState.profileCredentialsPresent && item.id == PrefsHelper.getStringPref("previousUser", "Guest")) View.VISIBLE else View.GONE
        }
    }
}
