package com.lorlerex.profile.presentation.composables

// Content type per item: none is given, so every item reports null.
internal class AvatarKeyLambda(private val items: Array<out String>) :
    kotlin.jvm.functions.Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // The lookup result is discarded, but an index outside items throws.
        items[index]
        return null
    }
}
