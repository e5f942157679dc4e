package com.lorlerex.details.view.composables.mobile.huawei

/** The buttons the huawei details layout draws itself; the big programme buttons report a DetailButtonId. */
enum class ButtonType { SUBSCRIBE, WATCH, LOGIN }

/** What a click on one of the huawei details layout's own buttons reports. */
data class DetailsButtonModel(val type: ButtonType)
