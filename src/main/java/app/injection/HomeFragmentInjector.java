package app.injection;

import com.lorlerex.home.view.HomeFragment;

import dagger.android.AndroidInjector;

/** Sets the view model factory on a HomeFragment, created by FragmentInjectorFactory2 with id 16. */
public final class HomeFragmentInjector implements AndroidInjector {
    public final AppComponent component;

    public HomeFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override  // dagger.android.AndroidInjector
    public final void inject(Object instance) {
        ((HomeFragment)instance).viewModelFactory = AppComponent.viewModelFactories(this.component);
    }
}
