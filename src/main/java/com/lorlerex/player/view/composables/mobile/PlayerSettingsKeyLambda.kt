package com.lorlerex.player.view.composables.mobile

import app.player.option.PlayerOption

// Content type per item: none is given, so every item reports null.
internal class PlayerSettingsKeyLambda(private val items: List<PlayerOption>) :
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup result is discarded, but an index outside items still throws.
        items[index]
        return null
    }
}
