package com.torbevia.myaccount.databinding

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** The views of item_rate that a ratings row uses; a view missing from the layout stays null. */
class RateItemBinding : ViewBinding {
    lateinit var root: View
    lateinit var containerView: View
    var imgRating1: ImageView? = null
    var imgRating2: ImageView? = null
    var imgRating3: ImageView? = null
    var imgRating4: ImageView? = null
    var imgRating5: ImageView? = null
    var itemRateCheckBox: CheckBox? = null
    var rateNumberValue: TextView? = null
    var rateTitleValue: TextView? = null
    var rateValue: TextView? = null

    override fun getRoot(): View = root
}
