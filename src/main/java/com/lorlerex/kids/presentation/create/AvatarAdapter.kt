package com.lorlerex.kids.presentation.create

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import avatars.resolveAvatarResource
import cy.com.cyta.cytavisiongo.databinding.ItemKidProfilesAvatarBinding

/**
 * Adapter for the [RecyclerView] in [KidsProfilesAvatarsFragment].
 */
internal class AvatarAdapter(
    val onAvatarClick: (String) -> Unit,
) : ListAdapter<String, CreateOptionViewHolder>(AvatarDiffCallback()) {

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ) = CreateOptionViewHolder(
        this,
        ItemKidProfilesAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false),
    )

    /**
     * Each item is an avatar key from the `kid_avatars` string array. `resolveAvatarResource`
     * turns it into the drawable shown.
     */
    override fun onBindViewHolder(holder: CreateOptionViewHolder, position: Int) {
        val avatar = getItem(position)
        holder.binding.imgAvatar.setImageResource(avatar.resolveAvatarResource())
    }
}
