/*
 * Provides one-argument function objects for Compose callbacks: semantics and draw blocks,
 * text-field listeners, HeaderItem selectors, AnimatedContent transitions and a graphics-layer
 * block. The kind is fixed when the object is built. Each call casts its argument to the type that
 * kind expects, then returns Unit, reads a value, builds a transition or sets a receiver property.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.togetherWith
import androidx.compose.ui.semantics.role

/**
 * Stateless lambdas selected by [kind]: semantics blocks, item selectors,
 * content transitions, draw blocks and a mirroring graphics layer.
 */
internal class SemanticsLambdas(val kind: Int) : (Any?) -> Any? {
    /**
     * An argument of the wrong type throws ClassCastException at the cast. Any unlisted kind,
     * negatives included, reaches else, which mirrors the layer by setting rotationY to 180
     * degrees.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kinds that only cast and return Unit act as empty callbacks. For example, an empty
        // semantics block sets no properties.
        0 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        1 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        // Kinds 2 and 28 give the node the Carousel role.
        2 -> {
            val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            receiver.role = androidx.compose.ui.semantics.Role.Carousel
            Unit
        }
        // Kinds 3 and 4 map a HeaderItem to its headerTitle or its content.
        3 -> { val it = p1 as com.lorlerex.common.data.models.general.HeaderItem; it.headerTitle }
        4 -> { val it = p1 as com.lorlerex.common.data.models.general.HeaderItem; it.content }
        5 -> { p1 as kotlin.collections.List<*>; Unit }
        // tween(220, 90) lasts 220 ms after a 90 ms delay. The old content fades out over 0–90 ms
        // and the new content fades in over 90–310 ms, so they never overlap.
        6 -> { p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>; (fadeIn(androidx.compose.animation.core.tween(220, 90))) togetherWith fadeOut(androidx.compose.animation.core.tween(90)) }
        7 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        // Both fades are linear. The fade-in runs over 0–200 ms and the fade-out ends at 100 ms,
        // so they overlap for the first 100 ms.
        8 -> { p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>; fadeIn(androidx.compose.animation.core.tween(200, easing = androidx.compose.animation.core.LinearEasing)) togetherWith fadeOut(androidx.compose.animation.core.tween(100, easing = androidx.compose.animation.core.LinearEasing)) }
        9 -> { p1 as androidx.compose.ui.graphics.drawscope.DrawScope; Unit }
        10 -> { p1 as androidx.compose.ui.graphics.drawscope.DrawScope; Unit }
        11 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        12 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        13 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        14 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        15 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        16 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        17 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        18 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        19 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        20 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        21 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        22 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        23 -> { p1 as androidx.compose.ui.text.input.TextFieldValue; Unit }
        24 -> { p1 as androidx.compose.ui.text.input.TextFieldValue; Unit }
        // Returns the Int it receives unchanged.
        25 -> { val it = p1 as kotlin.Int; it }
        // The fade-in runs over 0–200 ms. The scale starts at 1f and animates over 90–310 ms. The
        // outgoing fade also takes 200 ms.
        26 -> { p1 as androidx.compose.animation.AnimatedContentTransitionScope<*>; (fadeIn(androidx.compose.animation.core.tween(200)) + scaleIn(androidx.compose.animation.core.tween(220, 90), 1f)) togetherWith fadeOut(androidx.compose.animation.core.tween(200)) }
        27 -> { p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver; Unit }
        28 -> {
            val receiver = p1 as androidx.compose.ui.semantics.SemanticsPropertyReceiver
            receiver.role = androidx.compose.ui.semantics.Role.Carousel
            Unit
        }
        else -> { val scope = p1 as androidx.compose.ui.graphics.GraphicsLayerScope; scope.rotationY = 180f; Unit }
    }
}
