/*
 * Turns a fixed integer id into one of several injector factory types, so one provider class can
 * back many bindings. Most ids give a FragmentInjectorFactory or a FragmentInjectorFactory2. Id 3
 * gives a SecondaryInjectorFactory and id 20 a TvFragmentInjectorFactory. The target number passed
 * on means a different screen in each factory class. Id 4 passes 14 to FragmentInjectorFactory,
 * while id 11 passes 14 to FragmentInjectorFactory2, whose case 14 is the HeaderListFragment
 * injector.
 */
package app.injection;

public final class ComponentProvider implements javax.inject.Provider {
    public final AppComponent component;
    /**
     * Fixed at construction. Each get() with the same id builds a fresh factory with the same
     * arguments.
     */
    public final int id;

    public ComponentProvider(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    // Each id yields a new injector factory bound to the root component.
    @Override
    public final Object get() {
        switch (this.id) {
            case 0:
                // Factories are bound to component.self, not to this.component itself.
                // The second argument is the target's own id, not this provider's. For example,
                // case 0 asks FragmentInjectorFactory2 for id 9, the DetailsFragment injector.
                return new FragmentInjectorFactory2(this.component.self, 9);
            case 1:
                return new FragmentInjectorFactory(this.component.self, 17);
            case 2:
                return new FragmentInjectorFactory2(this.component.self, 10);
            case 3:
                AppComponent appComponent = this.component.self;
                // Unlike the other cases, this factory receives only the number 0 and no
                // component.
                return new SecondaryInjectorFactory(0);
            case 4:
                return new FragmentInjectorFactory(this.component.self, 14);
            case 5:
                return new FragmentInjectorFactory2(this.component.self, 27);
            case 6:
                return new FragmentInjectorFactory2(this.component.self, 26);
            case 7:
                return new FragmentInjectorFactory2(this.component.self, 7);
            case 8:
                // FragmentInjectorFactory2 target 1 is the AvatarsFragment injector.
                return new FragmentInjectorFactory2(this.component.self, 1);
            case 9:
                return new FragmentInjectorFactory2(this.component.self, 12);
            case 10:
                return new FragmentInjectorFactory2(this.component.self, 23);
            case 11:
                return new FragmentInjectorFactory2(this.component.self, 14);
            case 12:
                return new FragmentInjectorFactory(this.component.self, 13);
            case 13:
                return new FragmentInjectorFactory(this.component.self, 16);
            case 14:
                return new FragmentInjectorFactory(this.component.self, 7);
            case 15:
                return new FragmentInjectorFactory2(this.component.self, 15);
            case 16:
                return new FragmentInjectorFactory(this.component.self, 23);
            case 17:
                return new FragmentInjectorFactory(this.component.self, 24);
            case 18:
                return new FragmentInjectorFactory(this.component.self, 8);
            case 19:
                return new FragmentInjectorFactory(this.component.self, 9);
            case 20:
                // TvFragmentInjectorFactory with 0 creates the TvGuideFragment injector.
                return new TvFragmentInjectorFactory(this.component.self, 0);
            case 21:
                return new FragmentInjectorFactory(this.component.self, 26);
            case 22:
                return new FragmentInjectorFactory(this.component.self, 29);
            case 23:
                // Targets 20, 22 and 21 in FragmentInjectorFactory2 are LiveFragment,
                // LiveTvFragment and LiveSportsListFragment.
                return new FragmentInjectorFactory2(this.component.self, 20);
            case 24:
                return new FragmentInjectorFactory2(this.component.self, 22);
            case 25:
                return new FragmentInjectorFactory2(this.component.self, 21);
            case 26:
                // FragmentInjectorFactory2 target 4 is the BuySportsListFragment injector.
                return new FragmentInjectorFactory2(this.component.self, 4);
            case 27:
                return new FragmentInjectorFactory(this.component.self, 10);
            case 28:
                return new FragmentInjectorFactory(this.component.self, 11);
            // Any id above 28 or below 0 lands here and gets FragmentInjectorFactory with target
            // 12, so an unknown id yields a factory rather than an exception.
            default:
                return new FragmentInjectorFactory(this.component.self, 12);
        }
    }
}
