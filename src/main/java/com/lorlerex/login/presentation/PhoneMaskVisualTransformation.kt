/*
 * Shows phone input through the mask "00 000000" without changing the stored text. Up to eight
 * characters are displayed, with a space after the second, and PhoneOffsetMapping moves the cursor
 * across that space. For example, "1234" displays as "12 34".
 */
package com.lorlerex.login.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.input.OffsetMapping

internal class PhoneMaskVisualTransformation() : VisualTransformation {
    private val phoneMask = "00 000000"

    /**
     * Each '0' in the mask is one input slot, so this is 8.
     */
    private val digitCount = phoneMask.count { it == '0' }

    override fun filter(text: AnnotatedString): TransformedText {
        val rawLength = text.length
        // Characters past the eighth are kept in the text but not displayed.
        val digits = if(rawLength > digitCount) text.take(digitCount) else text

        val formatted = buildString {
            var digitPos = 0
            var maskPos = 0

            // The loop stops when the input runs out, so no trailing space appears: "12" stays
            // "12", and "123" becomes "12 3".
            while (digitPos < digits.length && maskPos < phoneMask.length) {
                if (phoneMask[maskPos] == '0') {
                    append(digits[digitPos])
                    digitPos++
                } else if (digits.isNotEmpty()){
                    append(phoneMask[maskPos])
                }
                maskPos++
            }
        }

        return TransformedText(AnnotatedString(formatted), PhoneOffsetMapping)
    }

    // Every instance uses the same mask, so all instances are equal.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PhoneMaskVisualTransformation
    }

    /**
     * The hash is constant, which matches equals treating every instance as equal.
     */
    override fun hashCode(): Int = 947401760
}

/** Cursor positions across the separator after the second digit; digits past the eighth are not shown. */
private object PhoneOffsetMapping : OffsetMapping {
    /**
     * For example, offset 5 maps to 6. Offset 10 is clamped to 8 and then maps to 9, the end of
     * the shown text.
     */
    override fun originalToTransformed(offset: Int): Int = if (offset <= 2) offset else minOf(offset, 8) + 1

    override fun transformedToOriginal(offset: Int): Int = if (offset <= 2) offset else offset - 1
}
