package com.lorlerex.profile.presentation

import com.lorlerex.common.BaseFragment
import com.lorlerex.common.extensions.validateNumericCode

/** The red error line under a profile dialog's fields. */
internal fun createErrorBody(body: String) = BaseFragment.createErrorBody(body)

@JvmName("createErrorBodyOfText")
internal fun String.createErrorBody() = BaseFragment.createErrorBody(this)

/** Whether this is a numeric code of the PIN length (5 on Huawei, else 4), to [onValidation]. */
internal fun String.validateNumericCode(isHuawei: Boolean, onValidation: (Boolean) -> Unit) =
    validateNumericCode(this, isHuawei, onValidation)
