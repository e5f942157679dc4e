/*
 * Navigation directions for the action from the details metadata screen to the player, carrying
 * one channelId argument that is always null. No instance holds state, so equals treats any two
 * instances as equal and hashCode is the constant 0.
 */
package com.lorlerex.details.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cy.com.cyta.cytavisiongo.R;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class ActionDetailsMetadataToPlayerDirections implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.actionDetailsMetadataToPlayer;
    }

    @Override
    public final Bundle getArguments() {
        // The bundle holds the channelId key with a null value; the key is present, not absent.
        return BundleKt.bundleOf(new Pair("channelId", null));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return obj instanceof ActionDetailsMetadataToPlayerDirections;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ActionDetailsMetadataToPlayer(channelId=null)";
    }
}
