/*
 * Turns one integer, fixed at construction, into one of many single-argument lambdas, so each
 * carousel composable can share this class instead of writing its own lambda. invoke throws away
 * what result returns, so the class works as a Unit callback, while callers that need a value call
 * result directly. Most kinds only cast the argument and return Unit, so an argument of the wrong
 * type throws ClassCastException. Kinds 18, 21, 25 and 26 build a ContentTransform for
 * AnimatedContent.
 */
package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.EaseIn
import androidx.compose.animation.core.EaseOut
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role

import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SubscriptionStatusItem
import com.lorlerex.common.ui.composables.DownloadOption
import com.lorlerex.details.view.DetailButtonId

import kotlin.Pair

// Single-argument callbacks shared by the carousel composables, selected by [kind].
class CarouselCallbacks(val kind: Int) : (Any?) -> Unit {
	/**
	 * Because the return value is dropped here, a transition kind called through invoke builds a
	 * transform and then discards it.
	 */
	override fun invoke(p1: Any?) {
		result(p1)
	}

	/** The value of [kind] for [p1] (a ContentTransform for the transition kinds 25 and 26). */
	fun result(p1: Any?): Any? {
		// Every branch casts p1 before doing anything else, so a type mismatch fails at once and
		// has no side effect.
		return when (kind) {
			0 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			// Of the semantics kinds, only kind 1 writes a property, marking the node with the
			// carousel role.
			1 -> {
				(p1 as SemanticsPropertyReceiver).role = Role.Carousel
				Unit
			}

			2 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			3 -> {
				p1 as SubscriptionStatusItem
				Unit
			}

			4 -> {
				p1 as SubscriptionStatusItem
				Unit
			}

			5 -> {
				p1 as Exception
				Unit
			}

			6 -> {
				p1 as Exception
				Unit
			}

			7 -> {
				p1 as Exception
				Unit
			}

			8 -> {
				p1 as Exception
				Unit
			}

			9 -> {
				p1 as DetailButtonId
				Unit
			}

			10 -> {
				p1 as DownloadOption
				Unit
			}

			11 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			12 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			13 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			14 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			15 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			16 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			17 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			18 -> {
				p1 as AnimatedContentTransitionScope<*>
				// togetherWith runs both fades at the same time, each for 300 ms, so the old and
				// new content cross-fade over the same span.
				fadeIn(
					animationSpec = tween(
						durationMillis = 300,
						easing = EaseIn
					)
				) togetherWith fadeOut(
					animationSpec = tween(
						durationMillis = 300,
						easing = EaseOut
					)
				)
			}

			// Gives back Unit, the value printStackTrace returns.
			19 -> {
				(p1 as Exception).printStackTrace()
			}

			20 -> {
				// The cast is to a nullable type, so null passes through without throwing.
				p1 as Throwable?
				Unit
			}

			21 -> {
				p1 as AnimatedContentTransitionScope<*>
				// The incoming content fades in over 400 ms while the outgoing content fades out
				// in 200 ms, so the old content is gone halfway through the fade-in.
				fadeIn(
					animationSpec = tween(
						durationMillis = 400,
						easing = EaseIn
					)
				) togetherWith fadeOut(
					animationSpec = tween(
						durationMillis = 200,
						easing = EaseOut
					)
				)
			}

			// Returns the playable's id rather than Unit, so this kind can act as an item key.
			22 -> {
				(p1 as Playable).id
			}

			23 -> {
				p1 as Pair<*, *>
				Unit
			}

			24 -> {
				p1 as DrawScope
				Unit
			}

			25 -> {
				p1 as AnimatedContentTransitionScope<*>
				fadeIn(
					animationSpec = tween(
						durationMillis = 200,
						easing = LinearEasing
					)
				) togetherWith fadeOut(
					animationSpec = tween(
						durationMillis = 200,
						easing = LinearEasing
					)
				)
			}

			26 -> {
				val transition = (p1 as AnimatedContentTransitionScope<*>)
				// Throws if targetState is not a Boolean. When it is true, the new content starts
				// one full height below (initialOffsetY = it) and the old leaves upward. When it
				// is false, both directions are reversed. clip = false lets the sliding content
				// draw outside the bounds while the size changes.
				if (transition.targetState as Boolean) {
					with(transition) {
						slideInVertically(
							initialOffsetY = { it }
						) togetherWith slideOutVertically(
							targetOffsetY = { -it }
						) using SizeTransform(clip = false)
					}
				} else {
					with(transition) {
						slideInVertically(
							initialOffsetY = { -it }
						) togetherWith slideOutVertically(
							targetOffsetY = { it }
						) using SizeTransform(clip = false)
					}
				}
			}

			27 -> {
				p1 as SemanticsPropertyReceiver
				Unit
			}

			// Kind 28 and every unlisted kind negate the Int, so 5 becomes -5. Int.MIN_VALUE wraps
			// around to itself.
			28 -> -(p1 as Int)
			else -> -(p1 as Int)
		}
	}

}
