package com.lorlerex.common.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator

/** Leaves the metadata panel where the slide stopped, whether it ended or was cancelled. */
class TranslationAnimatorListener(private val fragment: BaseRowsFragment) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        val value = (animation as? ValueAnimator)?.animatedValue as? Float ?: return
        fragment.binding?.flMetadata?.translationY = value
    }
}
