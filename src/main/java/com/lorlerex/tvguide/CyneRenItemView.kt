package com.lorlerex.tvguide

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lorlerex.common.data.models.CyneRenSchedule
import com.lorlerex.common.data.models.Playable

/** One cell of the TV grid: shows a schedule's programme title (empty for a gap). */
class CyneRenItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var schedule: CyneRenSchedule<Playable>? = null
        set(value) {
            field = value
            text = value?.program?.name.orEmpty()
            isFocusable = value?.isClickable == true
        }
}
