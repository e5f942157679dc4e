package app.appset

import dagger.android.AndroidInjector
import screenmodules.ScreenModule

// kind 5 is a screen injector; kinds 6, 11 and 15 are the device, reminders and kids modules of AppComponent.
class SqlStatementWriter(val kind: Int) : ScreenModule, AndroidInjector<Any> {

    /** Kind 5 is the injector of a screen with nothing to inject (SecondaryInjectorFactory). */
    override fun inject(instance: Any) {
    }
}
