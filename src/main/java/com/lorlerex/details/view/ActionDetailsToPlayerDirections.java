/*
 * Navigation directions for the action from the details screen to the player, with a single
 * channelId argument fixed to null. Since instances carry no fields, every instance equals every
 * other and all share hash code 0.
 */
package com.lorlerex.details.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import cy.com.cyta.cytavisiongo.R;
import androidx.core.os.BundleKt;
import kotlin.Pair;

public final class ActionDetailsToPlayerDirections implements NavDirections {

    @Override
    public final int getActionId() {
        return R.id.actionDetailsToPlayer;
    }

    @Override
    public final Bundle getArguments() {
        return BundleKt.bundleOf(new Pair("channelId", null));
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Another instance of this class counts as equal because no field can differ.
            return obj instanceof ActionDetailsToPlayerDirections;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "ActionDetailsToPlayer(channelId=null)";
    }
}
