package app.crash

import android.util.Log
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveEvent<T> : MutableLiveData<T>() {
    @JvmField
    val pending = AtomicBoolean(false)

    /**
     * Warns when an active observer already exists but still registers. Each observer is wrapped
     * in a OneShotObserver together with this event.
     */
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (this.hasActiveObservers()) {
            Log.w(TAG, "Multiple observers registered but only one will be notified of changes.")
        }

        super.observe(owner, OneShotObserver(this, observer))
    }

    /**
     * pending is set before super.setValue because dispatch to active observers happens
     * synchronously inside it. postValue also ends up here on the main thread.
     */
    override fun setValue(t: T) {
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val TAG = "SingleLiveEvent"
    }
}
