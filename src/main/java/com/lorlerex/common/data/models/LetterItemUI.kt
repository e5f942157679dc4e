/*
 * Model for one letter-grid key with optional icon resources, a span count derived from its flags,
 * and a closed set of named remote keys.
 */
package com.lorlerex.common.data.models

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import cy.com.cyta.cytavisiongo.R

data class LetterItemUI(
    val id: Int,
    val name: String,
    val displayName: String? = null,
    val isSpecialCharacter: Boolean = false,
    val hasVoiceSearch: Boolean = false,
    val contentDescription: String? = null,
    @DrawableRes val icon: Int? = null,
    @DimenRes val iconSize: Int? = R.dimen.search_normal_special_character_icon_size,
) {

    /**
     * Special keys get 15, or 12 with voice search; any other key gets 10 whatever hasVoiceSearch
     * is.
     */
    val spanCount: Int
        get() = if (isSpecialCharacter)
            if (hasVoiceSearch) 12 else 15
        else 10

    /**
     * Sealed, so a when over these five keys needs no else branch.
     */
    sealed class RemoteKey(val keyName: String) {
        data object Backspace : RemoteKey("Backspace")
        data object ChangeLanguage : RemoteKey("ChangeLanguage")
        data object Clear : RemoteKey("Clear")
        data object Microphone : RemoteKey("Microphone")
        data object Space : RemoteKey("Space")
    }
}
