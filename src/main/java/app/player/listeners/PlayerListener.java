/*
 * Callback contract through which the ad player reports preparation, errors, info events, clicks,
 * completion and skips to its host.
 */
package app.player.listeners;

import android.media.MediaPlayer;

import com.lorlerex.adverticalTVAds.model.general.ClickAction;

import org.jetbrains.annotations.NotNull;

public interface PlayerListener {
    void onPrepared(@NotNull MediaPlayer player);
    void onError(@NotNull MediaPlayer player, int tag, @NotNull String offset, int id, @NotNull String description);
    /**
     * AdvertisementClickListener sends ClickAction.Advertisement here for action code 1.
     */
    void onAdClick(@NotNull ClickAction action);
    void onInfo(@NotNull MediaPlayer player, int tag, @NotNull String offset, int id, @NotNull String description);
    void onComplete();
    void onSkip();
}
