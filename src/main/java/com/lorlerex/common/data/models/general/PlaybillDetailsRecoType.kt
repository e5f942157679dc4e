/*
 * Lists two PlaybillDetailsRecoType values: EPISODES and GENERAL.
 */
package com.lorlerex.common.data.models.general

enum class PlaybillDetailsRecoType {
    EPISODES, GENERAL
}
