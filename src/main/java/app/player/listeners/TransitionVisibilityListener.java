/*
 * Listens to both Transition and LayoutTransition events on an AdvertisementView, but acts only
 * when a Transition ends. If the listener was built with visible false, it sets the view to GONE
 * at that point; with visible true it leaves the view unchanged. Every other callback, including
 * all LayoutTransition ones, does nothing.
 */
package app.player.listeners;

import android.animation.LayoutTransition;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;

import com.lorlerex.adverticalTVAds.ui.AdvertisementView;

import org.jetbrains.annotations.NotNull;

public final class TransitionVisibilityListener implements Transition.TransitionListener, LayoutTransition.TransitionListener {

    /**
     * False means this listener hides the view once its transition ends; true means the end
     * callback makes no change.
     */
    public final boolean visible;

    @NotNull
    public final AdvertisementView view;

    public TransitionVisibilityListener(boolean visible, @NotNull AdvertisementView view) {
        this.visible = visible;
        this.view = view;
    }

    /**
     * The LayoutTransition callbacks are empty, so attaching this listener to a ViewGroup's
     * LayoutTransition never changes visibility.
     */
    @Override
    public final void endTransition(@NotNull LayoutTransition transition, @NotNull ViewGroup container, @NotNull View view, int transitionType) {
    }

    @Override
    public final void onTransitionCancel(@NotNull Transition transition) {
    }

    /**
     * Hiding waits for the end, so the exit animation stays visible. A cancelled
     * transition leaves visibility unchanged.
     */
    @Override
    public final void onTransitionEnd(@NotNull Transition transition) {
        // Example: with visible false, a fade-out ends and the view becomes GONE, so it no longer
        // takes layout space.
        if (!visible)
            view.setVisibility(View.GONE);

    }

    @Override
    public final void onTransitionPause(@NotNull Transition transition) {
    }

    @Override
    public final void onTransitionResume(@NotNull Transition transition) {
    }

    @Override
    public final void onTransitionStart(@NotNull Transition transition) {
    }

    @Override
    public final void startTransition(@NotNull LayoutTransition transition, @NotNull ViewGroup container, @NotNull View view, int transitionType) {
    }

}
