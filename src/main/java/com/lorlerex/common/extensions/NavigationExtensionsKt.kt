/*
 * Extension functions on NavController that wrap navigate with back-stack trimming, slide
 * animations or guards against double navigation. The two clear-stack variants unwrap the
 * controller's context to its first LifecycleOwner and launch the navigation in that owner's
 * lifecycle scope. If no owner is found, they do nothing. The pop-up variants may first pop the
 * top entry, depending on the back stack size, and then pop up to a given destination.
 */
@file:JvmName("NavigationExtensionsKt")

package com.lorlerex.common.extensions

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.navOptions
import com.lorlerex.common.R
import kotlinx.coroutines.launch

/**
 * Slide animations used by the animated variants; navigateWithAnimationAndPopUp copies its four
 * animation ids into its own options.
 */
val defaultNavOptions = navOptions {
  anim {
    enter = R.anim.slide_in_right
    exit = R.anim.slide_out_left
    popEnter = R.anim.slide_in_left
    popExit = R.anim.slide_out_right
  }
}

private val plainNavOptions = navOptions { }

/** Walks the wrapped contexts up to the first LifecycleOwner and returns its scope. */
private fun Context.findLifecycleScope(): LifecycleCoroutineScope? {
  var current: Context? = this
  while (true) {
    if (current is LifecycleOwner) return current.lifecycleScope
    // A context that is neither an owner nor a wrapper ends the search, so the caller gets null.
    if (current !is ContextWrapper) return null
    current = current.baseContext
  }
}

fun NavController.navigateAndClearStack(destinationId: Int) {
  // Popping up to the graph id inclusively removes every entry of the graph, leaving the new
  // destination as the only entry.
  context.findLifecycleScope()?.launch {
    navigate(destinationId, null, NavOptions.Builder().setPopUpTo(graph.id, inclusive = true).build())
  }
}

fun NavController.navigateAndClearStack(directions: NavDirections) {
  context.findLifecycleScope()?.launch {
    navigate(directions, NavOptions.Builder().setPopUpTo(graph.id, inclusive = true).build())
  }
}

fun NavController.navigateWithPopUpTo(
  destinationId: Int,
  currentDestinationId: Int,
  args: Bundle? = null,
) {
  // Because && binds before ||, any back stack of three or more entries pops its top first, and
  // two or fewer never does.
  if (currentDestinationId == destinationId && currentBackStack.value.size > 2 || currentBackStack.value.size >= 3) {
    popBackStack()
  }
  navigate(
    destinationId,
    args,
    NavOptions.Builder().setPopUpTo(currentDestinationId, inclusive = false, saveState = false)
      .build(),
  )
}

fun NavController.navigateWithPopUpToInclusive(
  currentDestinationId: Int,
  destinationId: NavDirections,
) {
  // The inclusive flag also removes currentDestinationId, so back skips it.
  navigate(
    destinationId,
    NavOptions.Builder().setPopUpTo(currentDestinationId, inclusive = true).build(),
  )
}

fun NavController.navigateWithAnimation(destinationId: Int, args: Bundle? = null) {
  navigate(destinationId, args, defaultNavOptions)
}

fun NavController.navigateWithAnimationTo(directions: NavDirections) {
  navigate(directions, defaultNavOptions)
}

fun NavController.navigateWithAnimationAndPopUp(
  directions: NavDirections,
  destinationId: Int,
  args: Bundle? = null,
) {
  // Both conditions reduce to a size of at least three entries.
  if (currentBackStack.value.size > 2 && currentBackStack.value.size >= 3) {
    popBackStack()
  }
  val navOptions = NavOptions.Builder().setPopUpTo(destinationId, inclusive = false)
    .setEnterAnim(defaultNavOptions.enterAnim)
    .setExitAnim(defaultNavOptions.exitAnim)
    .setPopEnterAnim(defaultNavOptions.popEnterAnim)
    .setPopExitAnim(defaultNavOptions.popExitAnim)
    .build()
  // Only the action id is used, so the arguments carried by directions are dropped and args is
  // passed instead.
  navigate(directions.actionId, args, navOptions)
}

/** Navigates only while the current destination has the action, so a repeated tap does nothing. */
fun NavController.safeNavigate(directions: NavDirections) {
  if (currentDestination?.getAction(directions.actionId) != null) {
    navigate(directions)
  }
}

/** Navigates to the destination unless it is already the current one. */
fun NavController.safeNavigate(destinationId: Int, args: Bundle? = null) {
  if (currentDestination?.id != destinationId) {
    navigate(destinationId, args)
  }
}

/** Navigates only while currentDestinationId is still the current destination. */
fun NavController.navigateSafely(currentDestinationId: Int, directions: NavDirections) {
  if (currentDestination?.id == currentDestinationId) {
    navigate(directions)
  }
}
