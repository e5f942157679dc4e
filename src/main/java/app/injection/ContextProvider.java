/*
 * Serves two kinds of binding from one class. Ids 0 to 4 build injector factories from
 * component.self, and any other id returns the App found in the parent's arguments field. Both
 * paths cast parent, so a parent of the wrong kind throws ClassCastException when get() runs.
 */
package app.injection;

import com.lorlerex.torbevia.App;
import com.lorlerex.torbevia.EditProfileDirections;

public final class ContextProvider implements javax.inject.Provider {
    public final int id;
    public final Object parent;

    public ContextProvider(Object parent, int id) {
        this.id = id;
        this.parent = parent;
    }

    // The parent is the root component for ids 0-4, otherwise the holder of the application.
    @Override
    public final Object get() {
        return switch (this.id) {
            case 0 -> {
                // FragmentInjectorFactory2 target 25 is the MainActivity injector.
                yield new FragmentInjectorFactory2(((AppComponent) this.parent).self, 25);
            }
            case 1 -> {
                AppComponent appComponent = ((AppComponent) this.parent).self;
                yield new SecondaryInjectorFactory(1);
            }
            case 2 -> {
                // Target 16 is the HomeFragment injector.
                yield new FragmentInjectorFactory2(((AppComponent) this.parent).self, 16);
            }
            case 3 -> {
                AppComponent appComponent = ((AppComponent) this.parent).self;
                yield new SecondaryInjectorFactory(2);
            }
            case 4 -> {
                // TvFragmentInjectorFactory treats 1 as its default, the TvMetadataFragment
                // injector.
                yield new TvFragmentInjectorFactory(((AppComponent) this.parent).self, 1);
            }
            default -> (App) ((EditProfileDirections) this.parent).arguments;
        };
    }
}
