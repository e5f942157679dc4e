/*
 * Publishes replay items handed in by the caller, each stamped with the fixed channel. The title
 * is read back from the LiveData, and no next title is offered.
 */
package com.lorlerex.common.data.models.titles

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import com.lorlerex.common.data.models.ChannelItem
import com.lorlerex.common.data.models.Playable

class ReplayTvTitleUpdater(
    private val channel: ChannelItem,
    override var observablePlayable: MutableLiveData<Playable>
) : TitleUpdater {

    override val title: String?
        get() {
            // postValue applies the value later on the main thread, so right after updateHomeModel
            // this may still return the previous name.
            return observablePlayable.value?.name
        }

    override fun getNextTitle(context: Context): Triple<String?, SpannableString?, String?>? {
        return null
    }

    fun updateHomeModel(playbill: Playable) {
        playbill.channel = channel.toChannelSimple()
        observablePlayable.postValue(playbill)
    }
}
