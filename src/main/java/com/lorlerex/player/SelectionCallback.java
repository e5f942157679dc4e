/*
 * Applies one pick from a dialog. invoke closes the player fragment's dialog, appends the stored
 * pair to the list it was given, records the dialog input's text as the multiview fragment's last
 * player id, and only then runs onDone. The list is held by reference, so the append is visible to
 * its owner.
 */
package com.lorlerex.player;

import com.lorlerex.common.ui.composables.appdialog.DialogInputItem;



import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SelectionCallback implements Function0 {
    public final List currentState;
    public final DialogInputItem titleState;
    public final Pair item;
    public final Function0 onDone;
    public final MultiviewFragment multiviewFragment;
    public final PlayerFragment playerFragment;

    public SelectionCallback(PlayerFragment playerFragment, List list, Pair pair, MultiviewFragment multiviewFragment, DialogInputItem dialogInputItem, Function0 onDone) {
        this.playerFragment = playerFragment;
        this.currentState = list;
        this.item = pair;
        this.multiviewFragment = multiviewFragment;
        this.titleState = dialogInputItem;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        this.playerFragment.closeDialog();
        this.currentState.add(this.item);
        // The text state's value is cast to String; any other type throws ClassCastException,
        // after the pair was added but before onDone runs.
        this.multiviewFragment.setLastPlayerId((String) this.titleState.getText().getValue());
        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
