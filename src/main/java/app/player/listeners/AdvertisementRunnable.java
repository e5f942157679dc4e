/*
 * Runs one of three deferred AdvertisementView operations, picked by the action code given at
 * construction, so the same class can be posted as a progress tick or as a hide step.
 */
package app.player.listeners;

import com.lorlerex.adverticalTVAds.ui.AdvertisementView;

import org.jetbrains.annotations.NotNull;

public final class AdvertisementRunnable implements Runnable {

    public final int action;

    @NotNull
    public final AdvertisementView view;

    public AdvertisementRunnable(@NotNull AdvertisementView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void run() {
        AdvertisementView advertisement = view;
        // Code 0 refreshes progress, code 1 calls hideAd(true), and any other code, negatives
        // included, calls hideAd(false).
        switch (action) {
            case 0: {
                advertisement.updateProgress();
                return;
            }

            case 1: {
                advertisement.hideAd(true);
                return;
            }

            default: {
                advertisement.hideAd(false);
                return;
            }
        }
    }

}
