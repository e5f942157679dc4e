package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.OptionItem

/** The edit-profile options as one list (no category cards) into the view state. */
class NoCardsResult(val options: List<OptionItem>) : ProfileResult()
