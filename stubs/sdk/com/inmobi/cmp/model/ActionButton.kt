// Stand-in for the consent SDK's (InMobi Choice CMP, not served) custom action buttons.
package com.inmobi.cmp.model

enum class ActionButton {
    ACTION_BUTTON_1,
}
