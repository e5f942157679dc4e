package injection

import android.app.Activity
import android.app.Application
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import app.injection.InjectingFragmentCallbacks
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

/**
 * Registered by App before any activity exists: injects each activity the application's injector
 * knows (MainActivity) while it is being created, and has its fragments injected as they are created.
 */
class InjectionLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // Activities the graph has no injector for (the push SDK's pages) are left alone.
        @Suppress("UNCHECKED_CAST")
        val injector = (activity.application as? HasAndroidInjector)?.androidInjector() as? DispatchingAndroidInjector<Any>
        injector?.maybeInject(activity)
        if (activity is FragmentActivity) {
            activity.supportFragmentManager.registerFragmentLifecycleCallbacks(InjectingFragmentCallbacks(), true)
        }
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
