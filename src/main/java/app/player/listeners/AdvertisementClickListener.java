/*
 * Routes a click to one AdvertisementView operation, chosen by the integer action fixed at
 * construction. One class can therefore serve as the click handler for several controls on the
 * same ad view.
 */
package app.player.listeners;

import android.view.View;

import com.lorlerex.adverticalTVAds.model.general.ClickAction;
import com.lorlerex.adverticalTVAds.ui.AdvertisementView;

import org.jetbrains.annotations.NotNull;

public final class AdvertisementClickListener implements View.OnClickListener {

    /**
     * Action code: 0 to 3 select a specific operation, and any other value toggles full screen.
     */
    public final int action;

    @NotNull
    public final AdvertisementView view;

    public AdvertisementClickListener(@NotNull AdvertisementView view, int action) {
        this.action = action;
        this.view = view;
    }

    @Override
    public final void onClick(View view) {
        // The clicked View argument is ignored, so the stored ad view is always the target.
        AdvertisementView advertisement = this.view;
        switch (action) {
            case 0: {
                advertisement.hideAd(false);
                return;
            }

            case 1: {
                PlayerListener listener = advertisement.getListener();
                // With no listener registered, the click is dropped and nothing else happens.
                if (listener != null) {
                    listener.onAdClick(ClickAction.Advertisement.INSTANCE);
                    return;
                }
                return;
            }

            case 2: {
                AdvertisementView.clickAdvertisement(advertisement);
                return;
            }

            case 3: {
                AdvertisementView.skip(advertisement);
                return;
            }

            default: {
                // Example: action 4 on an ad that is full screen calls setFullScreen(false), and
                // the next click calls setFullScreen(true).
                advertisement.setFullScreen(!advertisement.getFullScreen());
                return;
            }

        }
    }

}
