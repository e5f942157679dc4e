/*
 * Navigation action that pairs a destination id with an argument Bundle. actionType picks the
 * destination: 1 and 4 go to onDemandFragment, 3 goes to onDemandWaterfallParentFragment, and
 * every other value goes to detailsFragment. Each constructor either takes actionType or fixes it,
 * and builds the Bundle once. getArguments returns that same Bundle for every actionType.
 */
package com.lorlerex.common.ui;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.lorlerex.common.data.models.Playable;

import cy.com.cyta.cytavisiongo.R;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class PlayableNavDirections implements NavDirections {
    /**
     * Returned as it is, not copied, so any change a caller makes to it shows up in later
     * getArguments calls.
     */
    public final Bundle arguments;
    public final int actionType;

    @Override
    public final int getActionId() {
        // For example, actionType 6 from the Playable constructor falls to default and opens
        // detailsFragment.
        switch (this.actionType) {
            case 0:
                return R.id.detailsFragment;
            case 1:
                return R.id.onDemandFragment;
            case 2:
                return R.id.detailsFragment;
            case 3:
                return R.id.onDemandWaterfallParentFragment;
            case 4:
                return R.id.onDemandFragment;
            case 5:
                return R.id.detailsFragment;
            default:
                return R.id.detailsFragment;
        }
    }

    @Override
    public final Bundle getArguments() {
        switch (this.actionType) {
            case 0:
                return this.arguments;
            case 1:
                return this.arguments;
            case 2:
                return this.arguments;
            case 3:
                return this.arguments;
            case 4:
                return this.arguments;
            case 5:
                return this.arguments;
            default:
                return this.arguments;
        }
    }

    /**
     * Puts subjectId under the key subjectId. Every actionType gets the same Bundle, so only
     * getActionId tells them apart.
     */
    public PlayableNavDirections(String subjectId, int actionType) {
        this.actionType = actionType;
        switch (actionType) {
            case 4:
                this.arguments = BundleKt.bundleOf(new Pair("subjectId", subjectId));
                return;
            default:
                this.arguments = BundleKt.bundleOf(new Pair("subjectId", subjectId));
                return;
        }
    }

    /**
     * Stores the Playable under the key playable, which putParcelable allows because Playable is
     * Parcelable. The Bundle is the same for every actionType.
     */
    public PlayableNavDirections(Playable playable, int actionType) {
        this.actionType = actionType;
        switch (actionType) {
            case 5:
                Bundle bundle = new Bundle();
                bundle.putParcelable("playable", playable);
                this.arguments = bundle;
                return;
            case 6:
                Bundle playableBundle = new Bundle();
                playableBundle.putParcelable("playable", playable);
                this.arguments = playableBundle;
                return;
            default:
                Bundle defaultBundle = new Bundle();
                defaultBundle.putParcelable("playable", playable);
                this.arguments = defaultBundle;
                return;
        }
    }

    /**
     * Fixes actionType 2, which is detailsFragment, and adds the isFromRecommendations flag next
     * to the playable.
     */
    public PlayableNavDirections(Playable playable, boolean isFromRecommendations) {
        this.actionType = 2;
        Bundle bundle = new Bundle();
        bundle.putParcelable("playable", playable);
        bundle.putBoolean("isFromRecommendations", isFromRecommendations);
        this.arguments = bundle;
    }

    /**
     * Fixes actionType 3, which is onDemandWaterfallParentFragment, and passes subjectId and title
     * as string arguments.
     */
    public PlayableNavDirections(String subjectId, String title) {
        this.actionType = 3;
        Bundle bundle = new Bundle();
        bundle.putString("subjectId", subjectId);
        bundle.putString("title", title);
        this.arguments = bundle;
    }
}
