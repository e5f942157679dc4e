/*
 * Contract shared by the title updaters: a LiveData that receives the current item, the current
 * title, and an optional next-title triple of name, date text and rating name.
 */
package com.lorlerex.common.data.models.titles

import android.content.Context
import android.text.SpannableString
import androidx.lifecycle.MutableLiveData
import com.lorlerex.common.data.models.Playable

interface TitleUpdater {
    var observablePlayable: MutableLiveData<Playable>
    val title: String?
    fun getNextTitle(context: Context): Triple<String?, SpannableString?, String?>?
}
