/*
 * Holds one item given by the caller in the shared LiveData and reports its name as the title. No
 * next title is offered.
 */
package com.lorlerex.common.data.models.titles

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import com.lorlerex.common.data.models.Playable

class StaticTitle(override var observablePlayable: MutableLiveData<Playable>) : TitleUpdater {
    override val title: String?
        get() {
            return observablePlayable.value?.name
        }

    override fun getNextTitle(context: Context): Triple<String?, SpannableString?, String?>? {
        return null
    }

    fun updateHomeModel(newHomeModel: Playable) {
        // The value is posted asynchronously, so title reflects it only after the main thread
        // applies it.
        observablePlayable.postValue(newHomeModel)
    }

}
