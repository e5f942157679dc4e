package listeners;

/**
 * Hands a screen to a helper made for it, chosen by kind. Kind 19: the locpush rich page activity
 * whose back button its JavaScript bridge disables and enables again.
 */
public final class ControllerVisibilityListener {
    public final Object target;
    public final int kind;

    public ControllerVisibilityListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
