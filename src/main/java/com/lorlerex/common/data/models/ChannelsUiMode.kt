/*
 * Two UI modes for channel lists: favorites or locked.
 */
package com.lorlerex.common.data.models

enum class ChannelsUiMode {
    MODE_FAVORITES, MODE_LOCKED
}
