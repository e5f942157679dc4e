package app.lists

import cy.com.cyta.cytavisiongo.R

/** The attribute arrays the custom text views read with obtainStyledAttributes. */
object StrokeTextViewStyleable {
    /** Indices: 0 gradientEnd, 1 gradientStart, 2 shadowColor, 3 shadowOffset, 4 shadowRadius, 5 strokeColor, 6 strokeWidth. */
    val STROKE_TEXT_VIEW: IntArray get() = R.styleable.StrokeTextView
    /** Index 0: pin_error. */
    val pinTextViewAttrs: IntArray get() = R.styleable.PinTextView
    /** Index 0: enableCustomContentDescription. */
    val attrs: IntArray get() = R.styleable.MultipleStringsTextView
}
