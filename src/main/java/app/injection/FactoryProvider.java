/*
 * Maps ids 0 to 28, plus a default, to FragmentInjectorFactory or FragmentInjectorFactory2
 * instances built on component.self, in the same way as ComponentProvider. Between them, this
 * class, ComponentProvider and ContextProvider ask FragmentInjectorFactory2 for each of its
 * numbers 0 to 29 exactly once.
 */
package app.injection;

public final class FactoryProvider implements javax.inject.Provider {
    public final AppComponent component;
    /**
     * Read on each get(). A value outside 0 to 28 falls to the default, FragmentInjectorFactory2
     * target 11, the DynamicDataFragment injector.
     */
    public final int id;

    public FactoryProvider(AppComponent component, int id) {
        this.id = id;
        this.component = component;
    }

    // Each id yields a new injector factory bound to the root component.
    @Override
    public final Object get() {
        return switch (this.id) {
            case 0 -> new FragmentInjectorFactory(this.component.self, 25);
            // Target 0 in FragmentInjectorFactory2 is the AccessibilityFragment injector.
            case 1 -> new FragmentInjectorFactory2(this.component.self, 0);
            case 2 -> new FragmentInjectorFactory2(this.component.self, 24);
            case 3 -> new FragmentInjectorFactory(this.component.self, 3);
            case 4 -> new FragmentInjectorFactory(this.component.self, 28);
            case 5 -> new FragmentInjectorFactory2(this.component.self, 2);
            // Target 28 in FragmentInjectorFactory2 is the MyAccountFragment injector.
            case 6 -> new FragmentInjectorFactory2(this.component.self, 28);
            case 7 -> new FragmentInjectorFactory(this.component.self, 2);
            case 8 -> new FragmentInjectorFactory(this.component.self, 6);
            case 9 -> new FragmentInjectorFactory(this.component.self, 15);
            case 10 -> new FragmentInjectorFactory2(this.component.self, 5);
            case 11 -> new FragmentInjectorFactory2(this.component.self, 13);
            case 12 -> new FragmentInjectorFactory2(this.component.self, 6);
            case 13 -> new FragmentInjectorFactory(this.component.self, 27);
            case 14 -> new FragmentInjectorFactory(this.component.self, 0);
            case 15 -> new FragmentInjectorFactory(this.component.self, 1);
            case 16 -> new FragmentInjectorFactory2(this.component.self, 3);
            case 17 -> new FragmentInjectorFactory(this.component.self, 21);
            case 18 -> new FragmentInjectorFactory(this.component.self, 5);
            case 19 -> new FragmentInjectorFactory(this.component.self, 4);
            case 20 -> new FragmentInjectorFactory(this.component.self, 19);
            case 21 -> new FragmentInjectorFactory(this.component.self, 18);
            case 22 -> new FragmentInjectorFactory(this.component.self, 20);
            // 29 is not a named case in FragmentInjectorFactory2, so its default branch yields the
            // MyDownloadsFragment injector.
            case 23 -> new FragmentInjectorFactory2(this.component.self, 29);
            case 24 -> new FragmentInjectorFactory2(this.component.self, 19);
            case 25 -> new FragmentInjectorFactory2(this.component.self, 18);
            // FragmentInjectorFactory2 target 8 is the CreateKidRatingFragment injector.
            case 26 -> new FragmentInjectorFactory2(this.component.self, 8);
            case 27 -> new FragmentInjectorFactory2(this.component.self, 17);
            case 28 -> new FragmentInjectorFactory(this.component.self, 22);
            default -> new FragmentInjectorFactory2(this.component.self, 11);
        };
    }
}
