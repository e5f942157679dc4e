package app.details.tabs;

import com.lorlerex.common.data.models.Playable;

public final class PlayableClickAction implements T8.a_2 {
    public final int kind;
    public final T8.k onClick;
    public final Playable playable;

    public PlayableClickAction(T8.k valueCallback, Playable playable, T8.a_2 nodeFactory, int kind) {
        this.kind = kind;
        this.onClick = valueCallback;
        this.playable = playable;
        this.onDone = nodeFactory;
    }

    public final T8.a_2 onDone;

    /**
     * Hands the playable to onClick, then calls onDone, and both kinds run the same steps. onDone
     * runs only if onClick returns normally.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.onClick.invoke(this.playable);
                this.onDone.invoke();
                return H8.p_2.a;
            default:
                this.onClick.invoke(this.playable);
                this.onDone.invoke();
                return H8.p_2.a;
        }
    }
}
