/*
 * Runs one of several unrelated actions, chosen by typeId, against a single target object, so that
 * one Runnable class can be posted for each of them. Most ids make a single call on the target. Id
 * 18 marks a lifecycle observer as out of the foreground and then walks its pending registrations.
 * For kind 0 it closes an event session and schedules a job, and for any other kind it registers
 * the device with a stored or saved token.
 */
package app.lists

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import app.crash.GlobalState
import com.landevan.locpush.AndroidJobService
import com.landevan.locpush.ApplicationLifecycleObserver
import com.landevan.locpush.EventTracker
import com.landevan.locpush.Logger
import com.landevan.locpush.DeviceManager
import com.landevan.locpush.RegisterCallback
import com.landevan.locpush.Callback
import com.landevan.locpush.model.response.RegisterResponse
import cy.com.cyta.cytavisiongo.databinding.FragmentMyRemindersBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.login.presentation.SplashFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.recommendations.presentation.ScreensaverFragment

/**
 * A single Runnable type routes on typeId. The target must be of the type cast in its branch, or
 * run throws ClassCastException. Any other id does nothing.
 */
class DispatchRunnable(@JvmField val target: Any, @JvmField val typeId: Int) : Runnable {
    /**
     * The when has no else branch, so ids such as 1 to 16, 19 to 21 and anything above 24 return
     * without touching target.
     */
    override fun run() {
        when (typeId) {
            // target is cast to BaseFragment before the type test, so a non-fragment throws. Any
            // BaseFragment that is not a SplashFragment sets the flag to false.
            0 -> GlobalState.setInSplash((target as BaseFragment) is SplashFragment)
            17 -> (target as EventTracker).uploadPendingEvents()
            18 -> {
                val lifecycle = target as ApplicationLifecycleObserver
                Logger.d("ApplicationLifecycle", "onBackground")
                lifecycle.inForeground = false
                // Iterating over a copy means callbacks added or removed during this pass do not
                // disturb the loop and cannot cause a ConcurrentModificationException on the
                // observer's list.
                for (callback in ArrayList(lifecycle.pendingRegistrations)) {
                    when (callback.kind) {
                        0 -> {
                            val jobManager = callback.target as EventTracker
                            jobManager.closeSession()
                            val services = jobManager.systemServices
                            val component = ComponentName(services.first as Context, AndroidJobService::class.java)
                            val extras = PersistableBundle()
                            extras.putInt("job_type", 0)
                            // Job id 100 is fixed, so scheduling again replaces any pending job
                            // with that id. Equal latency and deadline of 10000 ms make the job
                            // run about 10 seconds later, and the deadline lets it run even if no
                            // network is available by then.
                            val jobInfo = JobInfo.Builder(100, component)
                                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                                .setMinimumLatency(10000L)
                                .setOverrideDeadline(10000L)
                                .setExtras(extras)
                                .build()
                            ((services.first as Context).getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(jobInfo)
                        }
                        else -> {
                            val registrar = callback.target as DeviceManager
                            val store = registrar.preferences
                            val storedToken = store.prefs.getString("locpush_stored_token", null)
                            val preferences = store.prefs
                            if (storedToken != null) {
                                // A registration already in flight for this registrar moves on to
                                // the next callback rather than sending a second request.
                                if (registrar.registering) {
                                    continue
                                }
                                // The stored token is read again and copied under the token key
                                // before registering, so later reads of token return it.
                                preferences.edit().putString("token", preferences.getString("locpush_stored_token", null)).apply()
                                // The flag is set before the request is sent, so another
                                // background pass in the meantime takes the skip above.
                                registrar.registering = true
                                val registerCallback = RegisterCallback(registrar) as Callback<RegisterResponse>
                                val repository = registrar.repositories
                                val device = repository.registerDeviceFactory.createRegisterDevice(false)
                                repository.remoteRepository.registerDevice(device, registerCallback)
                                // continue skips the token and device-uuid check below, which
                                // therefore runs only when no stored token exists.
                                continue
                            }
                            // With no stored token, a saved token is registered only when the
                            // device uuid is null or empty. getDeviceUuid is called separately for
                            // each of the two tests.
                            if (preferences.getString("token", null) != null
                                && (store.getDeviceUuid() == null || store.getDeviceUuid() == "")) {
                                registrar.registerToken(preferences.getString("token", null))
                            }
                        }
                    }
                }
            }
            22 -> (target as PlayerFragment).update()
            23 -> (target as ScreensaverFragment).showNextItem()
            24 -> (target as FragmentMyRemindersBinding).recReminders.requestFocus()
        }
    }
}
