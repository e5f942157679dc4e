/*
 * Groups two unrelated helpers. One deletes a fixed set of preferences: cached versions, profile
 * languages, caption settings, favourites and the default profile id. The other fades a view in or
 * out with a ViewPropertyAnimator. Fading in makes the view VISIBLE before its alpha animates to
 * 1, while fading out animates the alpha to 0 and then, through a ViewAction end action, sets the
 * view GONE.
 */
package app.crash;

import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.prefs.PrefsHelper;

public final class ViewVisibility {
    public static final void clearCachedVersions() {
        PrefsHelper.removePref("cachedChannelVersion");
        PrefsHelper.removePref("cachedSubscribeVersion");
        PrefsHelper.removePref("cachedReminderVersion");
        PrefsHelper.removePref("cachedPvrVersion");
        PrefsHelper.removePref("cachedFavoriteVersion");
        PrefsHelper.removePref("cachedProfileVersion");
        PrefsHelper.removePref("cachedBookmarksVersion");
        PrefsHelper.removePref("profileSubtitleLanguage");
        PrefsHelper.removePref("profileAudioLanguage");
        PrefsHelper.removePref("captionForegroundColor");
        PrefsHelper.removePref("captionBackgroundColor");
        PrefsHelper.removePref("captionFont");
        PrefsHelper.removePref("favourites");
        PrefsHelper.removePref("defaultProfileId");
    }

    /**
     * Bit 8 of mask replaces durationMs with 200 ms whatever was passed, and no other bit is read.
     * A null view makes the whole call a no-op.
     */
    public static void fadeView(View view, boolean visible, int mask, long durationMs) {
        ViewPropertyAnimator viewPropertyAnimatorWithEndAction;
        ViewPropertyAnimator duration;
        ViewPropertyAnimator interpolator;
        ViewPropertyAnimator alpha;
        // Default duration when the caller did not pass one.
        if ((mask & 8) != 0) {
            durationMs = 200;
        }
        if (visible && view != null) {
            // Visibility must change first, because a GONE view would run its alpha animation
            // while staying hidden.
            view.setVisibility(View.VISIBLE);
        }
        AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
        ViewPropertyAnimator viewPropertyAnimatorAnimate = view != null ? view.animate() : null;
        if (viewPropertyAnimatorAnimate != null && (alpha = viewPropertyAnimatorAnimate.alpha(visible ? 1.0F : 0.0F)) != null && (interpolator = alpha.setInterpolator(accelerateDecelerateInterpolator)) != null && (duration = interpolator.setDuration(durationMs)) != null) {
            // On fade-out the end action sets GONE only after alpha reaches 0, so the fade stays
            // visible; on fade-in it sets VISIBLE again.
            viewPropertyAnimatorWithEndAction = duration.withEndAction(new ViewAction(0, view, visible));
        } else {
            viewPropertyAnimatorWithEndAction = null;
        }
        if (viewPropertyAnimatorWithEndAction != null) {
            viewPropertyAnimatorWithEndAction.start();
        }
    }
}
