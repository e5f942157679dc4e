/*
 * Action carrying one fetched batch, which reduce stores as items.
 */
package com.torbevia.myaccount.presentation.mylist

import com.lorlerex.common.data.models.Playable

class ItemsLoaded(
    val items: List<Playable>
) : MyListViewAction()
