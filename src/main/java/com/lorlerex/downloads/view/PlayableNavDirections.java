/*
 * Navigation request that carries a playable to one of three destinations chosen by kind. The
 * constructor builds the arguments bundle once, and getActionId maps kind to a destination id. For
 * example, kind 0 builds a bundle with the playable, its name as pageTitle, showTitle true and
 * showLogo false, and targets myDownloadsFragment. Kind 2 builds a bundle with only the playable
 * and targets playerParentFragment.
 */
package com.lorlerex.downloads.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorlerex.common.data.models.Playable;

import cy.com.cyta.cytavisiongo.R;

public final class PlayableNavDirections implements NavDirections {
    public final int kind;
    public final Bundle bundle;

    public PlayableNavDirections(Playable playable, int kind) {
        this.kind = kind;
        // Kinds 1 and 2 put only the playable into the bundle; every other kind uses the downloads
        // layout below.
        switch (kind) {
            case 1:
                Bundle detailsArgs = new Bundle();
                detailsArgs.putParcelable("playable", playable);
                this.bundle = detailsArgs;
                return;
            case 2:
                Bundle playerArgs = new Bundle();
                playerArgs.putParcelable("playable", playable);
                this.bundle = playerArgs;
                return;
            default:
                Bundle downloadsArgs = new Bundle();
                downloadsArgs.putParcelable("playable", playable);
                // This branch calls playable.getName(), so it needs a non-null playable. Kinds 1
                // and 2 store the playable without using it.
                downloadsArgs.putString("pageTitle", playable.getName());
                downloadsArgs.putBoolean("showTitle", true);
                downloadsArgs.putBoolean("showLogo", false);
                this.bundle = downloadsArgs;
                return;
        }
    }

    @Override
    public final int getActionId() {
        // Kind 1 goes to details and kind 0 to my downloads; every other value goes to the player.
        switch (this.kind) {
            case 1:
                return R.id.detailsFragment;
            case 0:
                return R.id.myDownloadsFragment;
            default:
                return R.id.playerParentFragment;
        }
    }

    @Override
    public final Bundle getArguments() {
        // Every branch returns the same bundle instance built in the constructor, so each caller
        // gets that one object and any change to it shows in later calls.
        switch (this.kind) {
            case 1:
                return this.bundle;
            case 0:
                return this.bundle;
            default:
                return this.bundle;
        }
    }
}
