package app.appset;

/**
 * The kinds the project constructs: 5 is the injector of a screen with nothing to inject, 2, 6-12
 * and 23 are AppComponent's data modules. Its R8-merged library kinds are ActionDispatcherLibraryCopies.
 */
public class ActionDispatcher implements screenmodules.DataModule, dagger.android.AndroidInjector {

    /**
     * Fixed for the object's lifetime; every switch on it falls to its default branch for kinds it
     * does not list.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /** Kind 5 is the injector of a screen with nothing to inject (SecondaryInjectorFactory). */
    @Override
    public void inject(Object instance) {
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                return "EmptyAction";
            default:
                return super.toString();
        }
    }
}
