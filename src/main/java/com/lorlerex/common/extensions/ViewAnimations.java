/*
 * Two one-shot view animations, a horizontal shake and a drop-in zoom. Each is built as an
 * AnimatorSet whose parts play together, and each starts at once.
 */
package com.lorlerex.common.extensions;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public abstract class ViewAnimations {
    public static final void shake(View view) {
        // Shakes 8 px right, then 8 px left, then 4 px each way, and settles back at 0, all spread
        // over the 2000 ms.
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0.0f, 8.0f, -8.0f, 4.0f, -4.0f, 0.0f);
        // Holds the pivot at the top-left corner for the whole run.
        ObjectAnimator pivotX = ObjectAnimator.ofFloat(view, "pivotX", 0.0f, 0.0f);
        ObjectAnimator pivotY = ObjectAnimator.ofFloat(view, "pivotY", 0.0f, 0.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationX, pivotX, pivotY);
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    public static final void zoomIn(View view) {
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.1f, 0.475f, 1.0f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 0.475f, 1.0f);
        // Starts one view height above its place, overshoots 60 px below it, then settles at 0.
        // The height is read now, so a view that has not been laid out has height 0 and makes no
        // drop.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", -(float) view.getHeight(), 60.0f, 0.0f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 0.0f, 1.0f, 1.0f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY, translationY, alpha);
        animatorSet.setDuration(1500);
        animatorSet.start();
    }
}
