package app.injection;

/**
 * Provider whose fixed id picks which injector factory or object get() returns. Ids 0 to 28 have
 * their own case, and any other id, such as 29, takes the default.
 */
public final class ComponentProvider implements javax.inject.Provider {
    public final AppComponent component;
    public final int id;

    public ComponentProvider(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    // Each id yields a new injector factory bound to the root component.
    @Override
    public final Object get() {
        // Every call creates a new object and nothing is cached, so callers that need one shared
        // instance must keep it themselves.
        switch (this.id) {
            case 0:
                // Factories are bound to component.self, not to this.component itself.
                AppComponent appComponent = this.component.self;
                // The second argument is the target's own id, not this provider's. For example,
                // case 0 asks FragmentInjectorFactory2 for id 9, the DetailsFragment injector.
                return new FragmentInjectorFactory2(appComponent, 9);
            case 1:
                AppComponent appComponent2 = this.component.self;
                return new FragmentInjectorFactory(appComponent2, 17);
            case 2:
                AppComponent appComponent3 = this.component.self;
                return new FragmentInjectorFactory2(appComponent3, 10);
            case 3:
                AppComponent appComponent4 = this.component.self;
                // This object is built from its number alone, and no component is passed to it.
                return new SecondaryInjectorFactory(0);
            case 4:
                AppComponent appComponent5 = this.component.self;
                return new FragmentInjectorFactory(appComponent5, 14);
            case 5:
                AppComponent appComponent6 = this.component.self;
                return new FragmentInjectorFactory2(appComponent6, 27);
            case 6:
                AppComponent appComponent7 = this.component.self;
                return new FragmentInjectorFactory2(appComponent7, 26);
            case 7:
                AppComponent appComponent8 = this.component.self;
                return new FragmentInjectorFactory2(appComponent8, 7);
            case 8:
                AppComponent appComponent9 = this.component.self;
                return new FragmentInjectorFactory2(appComponent9, 1);
            case 9:
                AppComponent appComponent10 = this.component.self;
                return new FragmentInjectorFactory2(appComponent10, 12);
            case 10:
                AppComponent appComponent11 = this.component.self;
                return new FragmentInjectorFactory2(appComponent11, 23);
            case 11:
                AppComponent appComponent12 = this.component.self;
                return new FragmentInjectorFactory2(appComponent12, 14);
            case 12:
                AppComponent appComponent13 = this.component.self;
                return new FragmentInjectorFactory(appComponent13, 13);
            case 13:
                AppComponent appComponent14 = this.component.self;
                return new FragmentInjectorFactory(appComponent14, 16);
            case 14:
                AppComponent appComponent15 = this.component.self;
                return new FragmentInjectorFactory(appComponent15, 7);
            case 15:
                AppComponent appComponent16 = this.component.self;
                return new FragmentInjectorFactory2(appComponent16, 15);
            case 16:
                AppComponent appComponent17 = this.component.self;
                return new FragmentInjectorFactory(appComponent17, 23);
            case 17:
                AppComponent appComponent18 = this.component.self;
                return new FragmentInjectorFactory(appComponent18, 24);
            case 18:
                AppComponent appComponent19 = this.component.self;
                return new FragmentInjectorFactory(appComponent19, 8);
            case 19:
                AppComponent appComponent20 = this.component.self;
                return new FragmentInjectorFactory(appComponent20, 9);
            case 20:
                AppComponent appComponent21 = this.component.self;
                // TvFragmentInjectorFactory with id 0 creates TvGuideFragment injectors, and its
                // other ids give TvMetadataFragment.
                return new TvFragmentInjectorFactory(appComponent21, 0);
            case 21:
                AppComponent appComponent22 = this.component.self;
                return new FragmentInjectorFactory(appComponent22, 26);
            case 22:
                AppComponent appComponent23 = this.component.self;
                return new FragmentInjectorFactory(appComponent23, 29);
            case 23:
                AppComponent appComponent24 = this.component.self;
                return new FragmentInjectorFactory2(appComponent24, 20);
            case 24:
                AppComponent appComponent25 = this.component.self;
                return new FragmentInjectorFactory2(appComponent25, 22);
            case 25:
                AppComponent appComponent26 = this.component.self;
                return new FragmentInjectorFactory2(appComponent26, 21);
            case 26:
                AppComponent appComponent27 = this.component.self;
                return new FragmentInjectorFactory2(appComponent27, 4);
            case 27:
                AppComponent appComponent28 = this.component.self;
                return new FragmentInjectorFactory(appComponent28, 10);
            case 28:
                AppComponent appComponent29 = this.component.self;
                return new FragmentInjectorFactory(appComponent29, 11);
            // Reached for id 29 and for any id outside 0 to 28, including negatives.
            default:
                AppComponent appComponent30 = this.component.self;
                return new FragmentInjectorFactory(appComponent30, 12);
        }
    }
}
