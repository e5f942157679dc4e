/*
 * Wraps one Playable as a DetailsEvent carrying the item to show.
 */
package com.lorlerex.details.view

import com.lorlerex.common.data.models.Playable

class PlayableState(val playable: Playable) : DetailsEvent()
