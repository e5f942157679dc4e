/*
 * Returns one of three player views from the PlayerFragment's current view hierarchy, chosen by
 * kind: 0 finds R.id.brightcovePlayer, 1 finds R.id.surfacePlayerView and any other value finds
 * R.id.sphericalPlayerView. The lookup runs on every invoke, so it follows the fragment's current
 * view and yields null while the fragment has no view.
 */
package com.lorlerex.player;

import android.view.View;

import androidx.media3.ui.PlayerView;

import cy.com.cyta.cytavisiongo.R;
import kotlin.jvm.functions.Function0;


public final class PlayerViewLookup implements Function0 {
    public final int kind;
    public final PlayerFragment fragment;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                View view = this.fragment.getView();
                if (view != null) {
                    return view.findViewById(R.id.brightcovePlayer);
                }
                return null;
            case 1:
                View view2 = this.fragment.getView();
                // A view with this id that is not a PlayerView throws ClassCastException; kind 0
                // returns its view without a cast.
                return (PlayerView) (view2 != null ? view2.findViewById(R.id.surfacePlayerView) : null);
            default:
                View view3 = this.fragment.getView();
                return (PlayerView) (view3 != null ? view3.findViewById(R.id.sphericalPlayerView) : null);
        }
    }

    public PlayerViewLookup(PlayerFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
