package com.lorlerex.profile.presentation

import kotlin.jvm.internal.Ref

/**
 * Stores a validation result in resultFlag, and a null result counts as false. Every mode does the
 * same thing.
 */
class BooleanResultSetter(
    val resultFlag: Ref.BooleanRef,
    val mode: Int
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        when (mode) {
            0 -> {
                val z = value ?: false
                resultFlag.element = z
            }
            1 -> {
                val z = value ?: false
                resultFlag.element = z
            }
            2 -> {
                val z = value ?: false
                resultFlag.element = z
            }
            else -> {
                val z = value ?: false
                resultFlag.element = z
            }
        }
    }
}
