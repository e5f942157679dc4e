/*
 * Maps an integer kind to one fixed callback body, so one class can serve as a semantics block,
 * draw block, AnimatedContent transition spec, key selector or error handler. Every branch first
 * casts the argument to the type it expects, so a kind used at the wrong call site throws instead
 * of running. Transition branches pair an enter and an exit with togetherWith, key branches read
 * an id from a model, and error branches hand the argument to GlobalState.
 */
package com.lorlerex.player.view.composables.mobile

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role

import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ErrorItemUI
import com.lorlerex.common.data.models.ui.ProfileItemUI

import app.crash.GlobalState

// Small one-argument lambdas of the mobile composables; kind selects the body.
class ComposeSwitchLambda(
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> run {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            1 -> run {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            2 -> run {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            3 -> run {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            4 -> run {
                p1 as SemanticsPropertyReceiver
                Unit
            }
            5 -> run {
                val ds = p1 as DrawScope
                Unit
            }

            // This is a cross-fade where both sides run 200 ms with no delay and linear easing, so
            // old and new content overlap for the whole animation; kind 27 builds the same
            // transform.
            6 -> run {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn(
                    tween(
                        200,
                        0,
                        LinearEasing
                    )
                ) togetherWith fadeOut(
                    tween(
                        200,
                        0,
                        LinearEasing
                    )
                )
            }

            7 -> run {
                p1 as Boolean
                Unit
            }
            8 -> run {
                p1 as String
                Unit
            }
            // Kinds 9 and 18 return the argument itself after the cast, acting as type-checked
            // identity functions.
            9 -> (p1 as ChannelSimple)
            10 -> run {
                p1 as ProfileItemUI?
                Unit
            }
            // This sets the carousel role so accessibility services can announce the node as a
            // carousel.
            11 -> run {
                (p1 as SemanticsPropertyReceiver).role = Role.Carousel
                Unit
            }
            12 -> run { val ds = p1 as DrawScope; Unit }
            13 -> run {
                val receiver = p1 as SemanticsPropertyReceiver

                Unit
            }

            // This marks the node as a traversal group, so screen readers finish its children
            // before moving on to siblings.
            14 -> run {
                (p1 as SemanticsPropertyReceiver).isTraversalGroup = true
                Unit
            }
            // New content fades in over 400 ms after a 200 ms delay while the old content is
            // removed at once, which leaves about 200 ms with neither side visible.
            15 -> run {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn(
                    tween(
                        400,
                        200
                    )
                ) togetherWith fadeOut(tween(0))
            }
            // New content slides in the Down direction over 400 ms after a 50 ms delay, while old
            // content slides up with no delay, so the exit leads by 50 ms.
            16 -> run {
                val animatedContentTransitionScope = (p1 as AnimatedContentTransitionScope<Any?>)
                animatedContentTransitionScope.slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Down,
                    tween(
                        400,
                        50, easing = EaseIn
                    )
                ) togetherWith animatedContentTransitionScope.slideOutOfContainer(towards = AnimatedContentTransitionScope.SlideDirection.Up,
                    animationSpec = tween(
                        400,
                        0, easing = EaseOut
                    )
                )
            }

            // A 500 ms EaseIn fade-in is paired with a zero-length fade-out, so the old content
            // vanishes as soon as the transition starts.
            17 -> run {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn(
                    tween(
                        500,
                        0, EaseIn
                    )
                ) togetherWith fadeOut(tween(0, 0, EaseOut))
            }
            18 -> (p1 as String)
            19 -> run {
                // Kind 19 clears downloadRunning before posting the error, then pops the top of
                // pendingDownloads.
                val error = p1 as Exception

                GlobalState.downloadRunning = false
                GlobalState.postError(error)
                GlobalState.pendingDownloads.poll()

                Unit
            }

            // Kinds 20 to 22 pass the argument to postError; 21 and 22 use nullable casts, so null
            // gets through.
            20 -> run {
                GlobalState.postError(p1 as Exception)
                Unit
            }
            21 -> run {
                GlobalState.postError(p1 as Exception?)
                Unit
            }
            22 -> run {
                GlobalState.postError(p1 as ErrorItemUI?)
                Unit
            }
            // Kinds 23 and 24 are key selectors; 24 throws NullPointerException when uniqueId is
            // null.
            23 -> (p1 as ChannelSimple).id
            24 -> (p1 as Playable).uniqueId!!
            25 -> run {
                val animatedContentTransitionScope = p1 as AnimatedContentTransitionScope<Any?>
                fadeIn() togetherWith fadeOut(tween(0, 0))
            }

            26 -> (p1 as SemanticsPropertyReceiver).hideFromAccessibility()
            27 -> run {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn(
                    tween(
                        200,
                        0, easing = LinearEasing
                    )
                ) togetherWith fadeOut(tween(200, 0, easing = LinearEasing))
            }
            // Both sides run 300 ms with no delay, with EaseIn going in and EaseOut going out.
            28 -> run {
                p1 as AnimatedContentTransitionScope<*>
                fadeIn(
                    tween(
                        300,
                        0, easing = EaseIn
                    )
                ) togetherWith fadeOut(tween(300, 0, easing = EaseOut))
            }
            else -> run {
                // Any kind outside 0..28, including a negative one, lands here and needs a
                // DrawScope.
                val ds = p1 as DrawScope

                Unit
            }
        }
    }
}
