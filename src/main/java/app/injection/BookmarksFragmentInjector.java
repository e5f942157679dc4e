/*
 * Sets BookmarksFragment.factory from AppComponent.viewModelFactories over the stored component.
 * FragmentInjectorFactory2 creates it for id 3, which FactoryProvider requests as id 16.
 */
package app.injection;

import com.torbevia.myaccount.presentation.bookmarks.BookmarksFragment;

public final class BookmarksFragmentInjector implements dagger.android.AndroidInjector {
    public final AppComponent component;

    public BookmarksFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object instance) {
        BookmarksFragment bookmarksFragment = (BookmarksFragment) instance;
        bookmarksFragment.factory = AppComponent.viewModelFactories(this.component);
    }
}
