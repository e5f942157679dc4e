/*
 * Zero-argument click handler that hands a captured Playable, or in one case its id, to a
 * callback; caseIndex chooses which guard runs first. Most indexes forward the playable with no
 * check. Indexes 0 and 2 require a non-blank name, 7 requires the player controls state to be
 * false, and 11 requires a non-null playable. Every path returns Unit, whether or not the callback
 * ran.
 */
package app.compose;

import app.crash.GlobalState;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

public final class PlayableAction implements Function0 {

    public final int caseIndex;
    public final Function1 callback;
    public final Playable playable;

    public PlayableAction(Function1 callback, Playable playable, int caseIndex) {
        this.caseIndex = caseIndex;
        this.callback = callback;
        this.playable = playable;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0: {
                // Cases 0 and 2 skip the callback when the playable is null, its name is null, or
                // the name is empty or only whitespace, such as "  ".
                String source = null;
                if (playable != null) {
                    source = playable.getName();
                }
                if (source != null && !StringsKt.isBlank(source)) {
                    callback.invoke(playable);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 2: {
                String source = null;
                if (playable != null) {
                    source = playable.getName();
                }
                if (source != null && !StringsKt.isBlank(source)) {
                    callback.invoke(playable);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 4: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 5: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 6: {
                // Case 6 passes the id string, not the Playable, so its callback must accept a
                // String. A null playable throws NullPointerException here.
                String id = playable.getId();
                callback.invoke(id);
                return Unit.INSTANCE;
            }
            case 7: {
                // Reads the shared playerControlsState and fires only while it holds false. The
                // cast and the unboxing throw if the value is null or not a Boolean.
                if (!(Boolean) GlobalState.playerControlsState.getValue()) {
                    callback.invoke(this.playable);
                }
                return Unit.INSTANCE;
            }
            case 8: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 9: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 10: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 11: {
                if (this.playable != null) {
                    callback.invoke(playable);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 13: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 14: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
            case 15: {
                callback.invoke(playable);
                return Unit.INSTANCE;
            }
        }
        // Reached for any index above 15 or below 0; it behaves like the unguarded cases.
        callback.invoke(playable);
        return Unit.INSTANCE;
    }

    /**
     * Same fields as the first constructor, with playable and callback swapped. Either order
     * leaves the object in the same state.
     */
    public PlayableAction(Playable playable, Function1 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.playable = playable;
        this.callback = callback;
    }
}
