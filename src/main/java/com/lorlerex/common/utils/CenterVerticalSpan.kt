package com.lorlerex.common.utils

import android.text.TextPaint
import android.text.style.SuperscriptSpan

class CenterVerticalSpan : SuperscriptSpan() {

    override fun updateDrawState(tp: TextPaint) {
        val ascent = tp.ascent()
        // Ascent is read before shrinking so the shift is based on the original line. For example,
        // 40 px text becomes 10 px.
        tp.textSize /= 4
        // Shift the shrunk text so that it sits vertically centred on the original line
        tp.baselineShift = ((ascent - ascent * 0.5f) - (tp.fontMetrics.ascent - 0.5f * tp.fontMetrics.ascent) + tp.baselineShift).toInt()
    }

    override fun updateMeasureState(tp: TextPaint) {
        // Measuring with the same paint changes makes the reserved space match the drawn size.
        updateDrawState(tp)
    }
}
