package com.lorlerex.details.view.composables.tablet.tabs

import com.lorlerex.common.data.models.Playable

// Content type per item: none is given, so every item reports null.
internal class RecommendationsKeyLambda(private val items: List<Playable>) :
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup result is discarded, but an index outside items still throws.
        items[index]
        return null
    }
}
