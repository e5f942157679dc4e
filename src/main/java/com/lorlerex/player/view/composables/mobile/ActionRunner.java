package com.lorlerex.player.view.composables.mobile;

/**
 * Wraps one action together with an integer kind. The action is the only thing that ever runs.
 */
public final class ActionRunner implements T8.a_2 {
    public final int kind;
    public final T8.a_2 action;

    public ActionRunner(T8.a_2 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Every listed kind invokes action exactly once and returns the same object. So does any
        // value outside 0 to 12, through default. Kind therefore does not change the outcome.
        switch (this.kind) {
            case 0:
                this.action.invoke();
                return H8.p_2.a;
            case 1:
                this.action.invoke();
                return H8.p_2.a;
            case 2:
                this.action.invoke();
                return H8.p_2.a;
            case 3:
                this.action.invoke();
                return H8.p_2.a;
            case 4:
                this.action.invoke();
                return H8.p_2.a;
            case 5:
                this.action.invoke();
                return H8.p_2.a;
            case 6:
                this.action.invoke();
                return H8.p_2.a;
            case 7:
                this.action.invoke();
                return H8.p_2.a;
            case 8:
                this.action.invoke();
                return H8.p_2.a;
            case 9:
                this.action.invoke();
                return H8.p_2.a;
            case 10:
                this.action.invoke();
                return H8.p_2.a;
            case 11:
                this.action.invoke();
                return H8.p_2.a;
            case 12:
                this.action.invoke();
                return H8.p_2.a;
            default:
                this.action.invoke();
                return H8.p_2.a;
        }
    }
}
