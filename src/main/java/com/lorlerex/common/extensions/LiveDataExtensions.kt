package com.lorlerex.common.extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** Observes liveData for as long as owner's lifecycle lasts. */
fun <T> observeLiveData(
    liveData: LiveData<T>,
    owner: LifecycleOwner,
    observer: Observer<in T>
) {
    liveData.observe(owner, observer)
}
