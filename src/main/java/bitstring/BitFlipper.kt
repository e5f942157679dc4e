package bitstring

import ja.StringUtils
import kotlin.jvm.internal.Ref

class BitFlipper(private val resultRef: Ref.ObjectRef<String>) : (Int, Boolean) -> Unit {

    override fun invoke(index: Int, value: Boolean) {

        // Check if the index is within the valid range and the character exists
        if (index > 0 && index <= StringUtils.lastIndex(resultRef.element) + 1) {
            // The index is 1-based, so subtract 1 to get the position in the string
            val bit = if (value) '1' else '0'
            // Replaces the string held by the shared ref, so callers see the change. For example,
            // "000" with invoke(3, true) becomes "001".
            resultRef.element = StringBuilder(resultRef.element).apply {
                setCharAt(index - 1, bit)
            }.toString()
        }
    }
}
