/*
 * Sizes and fills the logo ImageView of a metadata view binding when run, with the branch picked
 * by an integer kind fixed at construction. Kind 0 shows the logo of the playable's channel at the
 * channel logo height. Every other kind shows the playable's own logo at the on-demand height, or
 * a built-in series or on-demand drawable when the playable has no logo. On each run the height is
 * read from the owning view's resources, and the image is loaded through the project's UI
 * extension helpers.
 */
package com.lorlerex.common.ui;

import android.view.ViewGroup;
import android.widget.ImageView;

import cy.com.cyta.cytavisiongo.databinding.MetadataViewBinding;

import com.lorlerex.common.data.models.ChannelSimple;
import com.lorlerex.common.data.models.ItemType;
import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.extensions.UiExtensionsKt;

import cy.com.cyta.cytavisiongo.R;

public final class LogoUpdateTask implements Runnable {
    /**
     * Binding whose imgLogo view is resized and loaded; run touches no other view in it.
     */
    public final MetadataViewBinding holder;
    /**
     * Selects the branch in run: 0 means a channel logo, and any other value means an on-demand
     * logo, so 1 and 2 behave the same.
     */
    public final int kind;
    /**
     * Used only as the source of resources for the pixel height.
     */
    public final MetadataView owner;
    public final Playable playable;

    public LogoUpdateTask(MetadataViewBinding channelLogoHolder, MetadataView metadataView, Playable playable, int kind) {
        this.kind = kind;
        this.holder = channelLogoHolder;
        this.owner = metadataView;
        this.playable = playable;
    }

    @Override
    public final void run() {
        Playable playable;
        MetadataView metadataView;
        MetadataViewBinding channelLogoHolder;
        switch (this.kind) {
            case 0:
                channelLogoHolder = this.holder;
                metadataView = this.owner;
                playable = this.playable;
                ViewGroup.LayoutParams layoutParams = channelLogoHolder.imgLogo.getLayoutParams();
                // A view without layout params returns null here; the height is then left alone,
                // but the image is still loaded.
                if (layoutParams != null) {
                    layoutParams.height = metadataView.getResources().getDimensionPixelSize(R.dimen.channel_logo_height_metadata);
                }
                ImageView logo = channelLogoHolder.imgLogo;
                ChannelSimple channel = playable.getChannel();
                // A playable with no channel passes a null logo to the loader.
                UiExtensionsKt.loadChannelImage(logo, channel != null ? channel.getLogo() : null, false, false);
                return;
            case 1:
                channelLogoHolder = this.holder;
                metadataView = this.owner;
                playable = this.playable;
                ViewGroup.LayoutParams layoutParams2 = channelLogoHolder.imgLogo.getLayoutParams();
                if (layoutParams2 != null) {
                    layoutParams2.height = metadataView.getResources().getDimensionPixelSize(R.dimen.on_demand_logo_height_metadata);
                }
                ImageView logo2 = channelLogoHolder.imgLogo;
                if (playable.getPlayableLogo() != null) {
                    UiExtensionsKt.loadPlayableImage(logo2, playable.getPlayableLogo(), null, true);
                } else {
                    // Type SERIES gets the series drawable; every other type, movies included,
                    // gets the on-demand one.
                    UiExtensionsKt.loadResourceImage(logo2, playable.getType() == ItemType.SERIES ? R.drawable.series_white : R.drawable.ondemand_white);
                }
                return;
            default:
                channelLogoHolder = this.holder;
                metadataView = this.owner;
                playable = this.playable;
                ViewGroup.LayoutParams layoutParams3 = channelLogoHolder.imgLogo.getLayoutParams();
                if (layoutParams3 != null) {
                    layoutParams3.height = metadataView.getResources().getDimensionPixelSize(R.dimen.on_demand_logo_height_metadata);
                }
                ImageView logo3 = channelLogoHolder.imgLogo;
                if (playable.getPlayableLogo() != null) {
                    UiExtensionsKt.loadPlayableImage(logo3, playable.getPlayableLogo(), null, true);
                } else {
                    UiExtensionsKt.loadResourceImage(logo3, playable.getType() == ItemType.SERIES ? R.drawable.series_white : R.drawable.ondemand_white);
                }
                return;
        }
    }
}
