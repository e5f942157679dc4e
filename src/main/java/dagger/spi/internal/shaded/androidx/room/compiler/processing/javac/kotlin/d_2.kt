package dagger.spi.internal.shaded.androidx.room.compiler.processing.javac.kotlin

import dagger.android.AndroidInjector

/**
 * The project's multi-purpose class, chosen by kind: kinds 6, 11, 8, 7 and 10 are the account, home,
 * heartbeat, my-account and recordings modules App passes to AppComponent; kind 5 is the injector of
 * a screen with nothing to inject (SecondaryInjectorFactory).
 */
class d_2(val kind: Int) : AndroidInjector<Any> {

    override fun inject(instance: Any) {
    }
}
