/*
 * Function0 that publishes the playable to GlobalState.playableItemLiveData, then runs onDone and
 * returns Unit.
 */
package com.lorlerex.tvguide;



import app.crash.GlobalState;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayableSelectAction implements Function0 {
    public final Playable playable;
    public final Function0 onDone;
    public PlayableSelectAction(
            final Playable playable,
            final Function0 onDone) {
        this.playable = playable;
        this.onDone = onDone;
    }
    @Override
    public final Object invoke() {
        // The value is set before onDone runs, so onDone can already read the new playable.
        GlobalState.playableItemLiveData.setValue(playable);
        onDone.invoke();
        return Unit.INSTANCE;
    }
}
