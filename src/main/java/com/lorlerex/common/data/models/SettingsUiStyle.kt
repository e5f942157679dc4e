/*
 * Names two display styles for settings entries, INFO and RADIO.
 */
package com.lorlerex.common.data.models

enum class SettingsUiStyle {
    INFO,
    RADIO
}
