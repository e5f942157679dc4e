/*
 * Navigation directions for the home-to-player action: the action id is R.id.actionHomeToPlayer
 * and the arguments bundle holds a channelId key whose value is always null.
 */
package com.lorlerex.home.view;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import androidx.core.os.BundleKt;
import kotlin.Pair;
import cy.com.cyta.cytavisiongo.R;

public final class ActionHomeToPlayer implements NavDirections {


    @Override
    public final Bundle getArguments() {
        return BundleKt.bundleOf(new Pair<>("channelId", null));
    }

    /**
     * The class has no fields, so any two instances are equal, consistent with the constant hash
     * code 0.
     */
    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ActionHomeToPlayer)) return false;
        }

        return true;
    }

    @Override
    public int getActionId() {
        return R.id.actionHomeToPlayer;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "ActionHomeToPlayer(channelId=" + null + ")";
    }
}
