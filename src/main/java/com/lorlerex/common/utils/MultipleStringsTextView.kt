/*
 * Joins a list of text pieces into one line with a separator between them, and can shorten one
 * piece with an ellipsis so that the line fits the view width. Appending pieces, clearing them,
 * and setting separator, ellipsizePos or showLastPipe all rebuild the whole text from texts. When
 * custom content description is enabled, a parallel list of plain strings becomes the content
 * description, and accessibility events report that description.
 */
package com.lorlerex.common.utils

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.util.AttributeSet
import android.view.accessibility.AccessibilityEvent

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import app.lists.StrokeTextViewStyleable

class MultipleStringsTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
        : AppCompatTextView(context, attrs, 0) {

    val texts = ArrayList<CharSequence>()
    private val contentDescriptionStrings: MutableList<String> by lazy { ArrayList() }
    val enableCustomContentDescription: Boolean
    var separator: String = DEFAULT_VALUE
        set(value) {
            field = value
            rebuildText()
        }
    var ellipsizePos: Int? = null
        set(value) {
            field = value
            rebuildText()
        }
    var showLastPipe = false
        set(value) {
            field = value
            rebuildText()
        }
    /**
     * Setting this does not rebuild, so set it before pieces are appended; it decides both how the
     * separator is styled and whether HTML parsing is skipped.
     */
    var hasUnicodeCharacterSeparator = false

    init {
        if (attrs != null) {
            // Read once from index 0 of StrokeTextViewStyleable.attrs, defaulting to false, and
            // fixed for the life of the view.
            val typedArray = context.obtainStyledAttributes(attrs, StrokeTextViewStyleable.attrs)
            enableCustomContentDescription = typedArray.getBoolean(0, false)
            typedArray.recycle()
        } else {
            enableCustomContentDescription = false
        }
    }

    /**
     * Appends the drawable as an ImageSpan, sized to a lineHeight square, over a placeholder "#"
     * after the current text. The current text is flattened with toString, so its spans are lost,
     * and the image is not stored in texts, so the next rebuild drops it.
     */
    fun appendImage(@DrawableRes drawableRes: Int?) {
        if (drawableRes != null) {
            val bullet: Drawable? = ContextCompat.getDrawable(context, drawableRes)
            if (bullet != null) {
                bullet.setBounds(0, 0, lineHeight, lineHeight)
                val prefix = text.toString() + "#"
                val spannableStringBuilder = SpannableStringBuilder(prefix)
                val index = prefix.length - 1

                val span = ImageSpan(bullet, ImageSpan.ALIGN_BOTTOM)
                spannableStringBuilder.setSpan(span, index, index + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                text = spannableStringBuilder
            }
        }
    }

    fun appendText(spanned: CharSequence?) {
        val enableCustomContentDescription = enableCustomContentDescription
        // Null and blank pieces are ignored, so no empty entry ever sits between separators.
        if (spanned != null && !spanned.isBlank()) {
            texts.add(spanned)
            if (enableCustomContentDescription) {
                contentDescriptionStrings += spanned.toString()
            }
            rebuildText()
        }
    }

    private fun appendSeparator(position: Int, builder: SpannableStringBuilder) {
        // A separator follows every piece but the last, unless showLastPipe is set.
        if (showLastPipe || position != texts.lastIndex) {
            if (hasUnicodeCharacterSeparator) {
                builder.append(separator.let {
                    val spannableString = SpannableString(it)
                    // CenterVerticalSpan covers all but the first and last characters, so " - "
                    // centres only the dash.
                    spannableString.setSpan(CenterVerticalSpan(), 1, it.length - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    return@let spannableString
                })
            } else builder.append(separator)
        }
    }

    fun clearAll() {
        texts.clear()
        if (enableCustomContentDescription) {
            contentDescriptionStrings.clear()
        }
        rebuildText()
        // Reset the content description so that no stale one stays on the view.
        contentDescription = null
    }

    private fun rebuildText() {
        val spannable = SpannableStringBuilder()
        texts.forEachIndexed { index, t ->
            if (t is SpannableString) {
                appendSeparator(index, spannable)
                return@forEachIndexed
            }

            val characters = ellipsizePos
            if (characters != null && index == characters) {
                val maxLength = t.length
                val projectedWidth = width
                val textPaint = Paint().also {
                    it.typeface = typeface
                    it.textSize = getTextSize()
                }

                var graphemeClustersCount = maxLength
                // Shortens the piece two characters at a time and adds an ellipsis, measuring the
                // whole joined line each round. A 10-character piece tries 10, 8, 6 and 4
                // characters, then stops at 2 plus the ellipsis; a piece under 4 characters stays
                // whole. Before layout the width is 0, so the piece drops to its shortest form.
                while (true) {
                    val sequence = if (graphemeClustersCount == t.length) t else {
                        t.subSequence(0, graphemeClustersCount).toString() + "\u2026"
                    }

                    val texts = SpannableStringBuilder().also {
                        this.texts.forEachIndexed { i, u ->
                            if (ellipsizePos == null || i != ellipsizePos) it.append(u)
                            else it.append(sequence)
                            appendSeparator(i, it)
                        }
                    }
                    val projectedTextWidth = textPaint.measureText(texts.toString())
                    if (projectedTextWidth <= projectedWidth || graphemeClustersCount < 4) {
                        spannable.append(sequence)
                        break
                    }
                    graphemeClustersCount -= 2
                }
            } else spannable.append(t)
            appendSeparator(index, spannable)
        }

        if (enableCustomContentDescription) {
            // joinToString separates the strings with ", ".
            contentDescription = contentDescriptionStrings.joinToString()
        }

        if (hasUnicodeCharacterSeparator) {
            // With the unicode separator the spans are kept and no HTML parsing is done.
            text = if (texts.getOrNull(0) is SpannableString) TextUtils.concat(texts[0], " ", spannable) else spannable
            return
        }

        // Otherwise the joined text is flattened and parsed as HTML, so markup in the pieces takes
        // effect but their own spans are dropped.
        if (texts.getOrNull(0) is SpannableString) {
            text = TextUtils.concat(texts[0], " ", if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(spannable.toString(), Html.FROM_HTML_MODE_LEGACY)!!
            } else Html.fromHtml(spannable.toString())!!)
        } else {
            text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(spannable.toString(), Html.FROM_HTML_MODE_LEGACY)!!
            } else Html.fromHtml(spannable.toString())!!
        }
    }

    override fun setText(text: CharSequence, type: BufferType) {
        if (isInEditMode) {
            // The layout editor preview shows fixed sample text.
            super.setText("Text 1 - Text 2 - Text 3 - ", type)
        } else {
            super.setText(text, type)
        }
    }

    // With a custom content description, the event gets the content description instead of the text
    override fun onPopulateAccessibilityEvent(event: AccessibilityEvent?) {
        if (enableCustomContentDescription) {
            if (event != null) {
                val text = event.text
                text?.add(contentDescription)
            }
        } else {
            super.onPopulateAccessibilityEvent(event)
        }
    }

    companion object {

        const val DEFAULT_VALUE: String = " - "
    }
}
