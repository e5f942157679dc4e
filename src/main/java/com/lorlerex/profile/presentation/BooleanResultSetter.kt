/*
 * Stores a nullable Boolean callback result into a shared Ref.BooleanRef, with null stored as
 * false. Every mode, including unlisted ones, writes the same value ?: false.
 */
package com.lorlerex.profile.presentation

import kotlin.jvm.internal.Ref

class BooleanResultSetter(
    val resultFlag: Ref.BooleanRef,
    val mode: Int
) : (Boolean?) -> Unit {
    override fun invoke(value: Boolean?) {
        when (mode) {
            0 -> {
                resultFlag.element = value ?: false
            }
            1 -> {
                resultFlag.element = value ?: false
            }
            2 -> {
                resultFlag.element = value ?: false
            }
            else -> {
                resultFlag.element = value ?: false
            }
        }
    }
}
