/*
 * Runnable that makes the view VISIBLE only when alpha is exactly 1.0 and isHuaweiModel() is
 * false, and GONE otherwise.
 */
package com.lorlerex.tvguide;

import android.view.View;

import com.lorlerex.common.extensions.ContextExtensionsKt;

public final class GuideVisibilityUpdater implements Runnable {
    public final View view;
    public final float alpha;
    public GuideVisibilityUpdater(
            final View view,
            final float alpha) {
        this.view = view;
        this.alpha = alpha;
    }
    @Override
    public final void run() {
        // The comparison is exact, so an alpha of 0.99 hides the view.
        view.setVisibility(alpha == 1.0f && !ContextExtensionsKt.isHuaweiModel() ? 0 : 8);
    }
}
