/*
 * Forwards a click on a profile tile to the adapter's itemClickHandler, passing the item at the
 * holder's current position and the clicked view's id; both values of action lead to the same
 * call.
 */
package com.lorlerex.kids.presentation

import android.view.View

internal class ProfileClickListener(
    val adapter: KidsProfilesAdapter,
    val holder: KidsItemViewHolder,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> {
                adapter.itemClickHandler.invoke(
                    adapter.getItem(holder.bindingAdapterPosition),
                    v.id
                )
            }
            else -> {
                adapter.itemClickHandler.invoke(
                    adapter.getItem(holder.bindingAdapterPosition),
                    v.id
                )
            }
        }
    }
}
