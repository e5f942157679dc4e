/*
 * Names the three waterfall screen kinds: search, on-demand and my list.
 */
package com.lorlerex.common.data.models.ui

enum class WaterfallScreenType {
    SEARCH, ON_DEMAND, MY_LIST
}
