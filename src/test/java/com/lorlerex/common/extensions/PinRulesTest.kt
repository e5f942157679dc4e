package com.lorlerex.common.extensions

import org.junit.Assert.assertEquals
import org.junit.Test

/** Jobs 8, 9 and 21's rule: a profile PIN or code (validateNumericCode) is all digits, five on the Huawei screens, four elsewhere. */
class PinRulesTest {
    private fun valid(code: String, huawei: Boolean): Boolean {
        var result: Boolean? = null
        validateNumericCode(code, huawei) { result = it }
        return checkNotNull(result) { "no answer for $code" }
    }

    @Test
    fun digitsOfTheScreensLength() {
        assertEquals(listOf(true, false, false, false, false), listOf("24680", "2468", "246801", "2468a", "").map { valid(it, true) })
        assertEquals(listOf(true, false, false, false, false), listOf("1234", "12345", "123", "12 4", "").map { valid(it, false) })
    }
}
