/*
 * Nullable display fields for a details entry; rating holds a drawable resource id.
 */
package com.lorlerex.common.data.models

import androidx.annotation.DrawableRes

data class DetailsItem(val stringText: String? = null, val blockedDescriptors: List<String>? = null, @DrawableRes val rating: Int? = null, val formats: List<Int>? = null, val type: Int? = null)
