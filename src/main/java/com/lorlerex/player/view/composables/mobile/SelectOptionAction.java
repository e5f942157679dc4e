/*
 * Click action for one entry in a player option list. It stores the chosen position in the
 * option's selected-index state and then reports the option's type and the player holder to
 * onSelect. Because the state write comes first, the new index is already stored when onSelect
 * runs.
 */
package com.lorlerex.player.view.composables.mobile;

import app.player.option.PlayerOption;

import com.lorlerex.common.exoplayer.ExoPlayerHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SelectOptionAction implements Function0 {
    public final PlayerOption state;
    public final int index;
    public final Function2 onSelect;
    public final ExoPlayerHolder player;

    public SelectOptionAction(PlayerOption state, int index, Function2 onSelect, ExoPlayerHolder player) {
        this.state = state;
        this.index = index;
        this.onSelect = onSelect;
        this.player = player;
    }

    @Override
    public final Object invoke() {
        // Stored as a boxed Integer; for example, index 2 sets the selected index to 2 before
        // onSelect runs.
        state.getSelectedIndex().setValue(Integer.valueOf(index));
        onSelect.invoke(state.getType(), player);
        return Unit.INSTANCE;
    }
}
