package com.lorlerex.tvguide;

import H8.p_2;

import T8.a_2;

import app.crash.GlobalState;

import com.lorlerex.common.data.models.Playable;

public final class PlayableSelectAction implements a_2 {
    public final Playable playable;
    public final a_2 onDone;
    public PlayableSelectAction(
            final Playable playable,
            final a_2 onDone) {
        this.playable = playable;
        this.onDone = onDone;
    }
    @Override
    public final Object invoke() {
        // LiveData.setValue applies at once, so onDone already sees the chosen item.
        GlobalState.playableItemLiveData.setValue(playable);
        onDone.invoke();
        return p_2.a;
    }
}
