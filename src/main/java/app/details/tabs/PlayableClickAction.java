/*
 * No-argument action that passes the stored Playable to onClick and then runs onDone; both kind
 * branches make the same pair of calls.
 */
package app.details.tabs;

import com.lorlerex.common.data.models.Playable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class PlayableClickAction implements Function0<Unit> {
    public final int kind;
    public final Function1 onClick;
    public final Playable playable;

    public PlayableClickAction(Function1 valueCallback, Playable playable, Function0 nodeFactory, int kind) {
        this.kind = kind;
        this.onClick = valueCallback;
        this.playable = playable;
        this.onDone = nodeFactory;
    }

    /**
     * Runs after onClick on every invoke.
     */
    public final Function0 onDone;

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // onClick runs first, so onDone sees any effects of the click; if onClick throws,
                // onDone is skipped.
                this.onClick.invoke(this.playable);
                this.onDone.invoke();
                return Unit.INSTANCE;
            default:
                this.onClick.invoke(this.playable);
                this.onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
