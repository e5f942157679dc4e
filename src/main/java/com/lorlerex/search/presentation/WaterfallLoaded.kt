package com.lorlerex.search.presentation

import com.lorlerex.common.data.models.ui.WaterfallInfoUI

/**
 * State carrying the waterfall response that feeds the search results screen.
 */
class WaterfallLoaded(val searchResponse: WaterfallInfoUI) : SearchState()
