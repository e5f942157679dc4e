/*
 * Before a fragment is created, finds a Dagger Android injector for it and injects its
 * dependencies. This is done only for fragments that implement ErrorHandler. The search climbs the
 * parent fragments first, then tries the activity, then the application, and fails if none of them
 * provides an injector.
 */
package app.injection

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import dagger.android.HasAndroidInjector
import errors.ErrorHandler

class InjectingFragmentCallbacks : FragmentManager.FragmentLifecycleCallbacks() {
    override fun onFragmentPreCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
        if (f !is ErrorHandler) return

        var candidate: Fragment? = f

        var injector: HasAndroidInjector? = null

        // nearest parent fragment that owns an injector, else the activity, else the application
        while (candidate != null){
            // The walk moves to the parent before testing, so the fragment itself is never used as
            // its own injector.
            candidate = candidate.parentFragment
            if (candidate is HasAndroidInjector){
                injector = candidate
                break
            }
        }

        if (injector == null){
            val activity = f.getActivity()
            if (activity is HasAndroidInjector) {
                injector = activity as HasAndroidInjector?
            } else {
                val application = activity!!.application
                if (application is HasAndroidInjector) {
                    injector = application as HasAndroidInjector?
                } else {
                    // Creation of the fragment stops here when no injector exists anywhere up the
                    // chain.
                    throw IllegalArgumentException("No injector was found for " + f.javaClass.canonicalName)
                }
            }
        }

        // The lookup result is logged only when debug logging is enabled for this tag.
        if (Log.isLoggable("dagger.android.support", Log.DEBUG)) {
            Log.d(
                "dagger.android.support",
                "An injector for ${f.javaClass.canonicalName} was found in ${injector!!.javaClass.canonicalName}"
            )
        }

        // inject the fragment's dependencies
        injector!!.androidInjector().inject(f)
    }
}
