/*
 * Turns a small HTML-like markup string into a styled AnnotatedString and shows it in a Text. The
 * input is first unescaped and stripped of a CDATA wrapper. A regex then walks the tags in order:
 * text between tags is appended, opening bold, italic and heading tags push a SpanStyle, their
 * closing tags pop it, and br inserts a newline. Base colour and size come from the parameters.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.TextUnit

import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.defaultLineHeight
import com.lorlerex.common.extensions.defaultTextSize
import com.lorlerex.common.extensions.italicFontFamily
import com.lorlerex.common.extensions.regularFontFamily

import cy.com.cyta.cytavisiongo.R

@Composable
fun HtmlStyledText(
    htmlText: String,
    textSize: TextUnit = defaultTextSize,
    color: Color = colorResource(R.color.textColorPrimary),
) {
    val normalFontFamily = regularFontFamily
    // Turns backslash-quote into a plain quote and removes the CDATA markers only at the very
    // start and end, so a wrapper that follows leading whitespace stays in the text.
    val cleanText =
        htmlText
            .replace("\\'", "'")
            .removePrefix("<![CDATA[")
            .removeSuffix("]]>")
    val annotatedString =
        buildAnnotatedString {
            // Default style for the entire text
            pushStyle(
                SpanStyle(
                    color = color,
                    fontSize = textSize,
                ),
            )

            // Regex to match HTML tags like <b>, <i>, <u>, <br> and custom headings
            val htmlRegex = Regex("<(/?)(b|i|u|h[1-6]|p|br)>")
            // Only exact lowercase tags without attributes match, so <B> or <p class=x> stay in
            // the output as literal text.
            val matches = htmlRegex.findAll(cleanText)

            var lastIndex = 0

            // lastIndex marks the first character of cleanText that has not yet been copied, and
            // each loop copies the gap up to the next tag.
            for (match in matches) {
                // Matched u and p tags, open or closed, have no branch below, so they are dropped
                // without styling. Headings scale the base size, so a textSize of 16.sp gives
                // 24.sp for h2, while h6 stays at 16.sp but bold. Any closing tag pops the most
                // recently pushed style whatever its kind, so the markup is expected to nest
                // properly.
                val tag = match.value

                // Add normal text before the matched tag
                val betweenText = cleanText.substring(lastIndex, match.range.first)
                if (betweenText.isNotEmpty()) {
                    append(cleanText.substring(lastIndex, match.range.first))
                }

                // Handle tags
                when (tag) {
                    "<b>" -> pushStyle(SpanStyle(fontFamily = boldFontFamily))
                    "</b>" -> pop()
                    "<i>" -> pushStyle(SpanStyle(fontFamily = italicFontFamily))
                    "</i>" -> pop()
                    "<br>" -> append("\n") // Line break
                    "<h1>", "<h2>", "<h3>", "<h4>", "<h5>", "<h6>" -> {
                        // Push heading styles based on level
                        when (tag) {
                            "<h1>" -> pushStyle(SpanStyle(fontSize = textSize * 2.0f, fontFamily = boldFontFamily))
                            "<h2>" -> pushStyle(SpanStyle(fontSize = textSize * 1.5f, fontFamily = boldFontFamily))
                            "<h3>" -> pushStyle(SpanStyle(fontSize = textSize * 1.25f, fontFamily = boldFontFamily))
                            "<h4>" -> pushStyle(SpanStyle(fontSize = textSize * 1.15f, fontFamily = boldFontFamily))
                            "<h5>" -> pushStyle(SpanStyle(fontSize = textSize * 1.05f, fontFamily = boldFontFamily))
                            else ->
                                pushStyle(
                                    SpanStyle(
                                        fontFamily = boldFontFamily,
                                        fontSize = textSize,
                                    ),
                                ) // For h6 or default
                        }
                    }
                    "</h1>", "</h2>", "</h3>", "</h4>", "</h5>", "</h6>" -> {
                        pop() // Pop the style when closing a heading tag
                    }
                }
                // range.last is inclusive, so +1 steps past the closing >; a <b> at indices 4..6
                // makes the next text start at 7.
                lastIndex = match.range.last + 1
            }

            // Append any remaining text after the last matched tag
            pushStyle(
                SpanStyle(
                    fontFamily = normalFontFamily,
                ),
            )
            // The tail after the last tag, or the whole string when nothing matched, gets the
            // regular family on top of any styles still open. An unclosed <b> therefore does not
            // bold the tail, but the size from an unclosed heading still applies.
            append(cleanText.substring(lastIndex))

            // Pop the style pushed for the remaining text
            pop()
        }

    // These Text arguments act only as defaults beneath the annotated spans, so the color
    // parameter pushed into the base span overrides the textColorPrimary resource given here.
    Text(
        annotatedString,
        color = colorResource(R.color.textColorPrimary),
        fontSize = textSize,
        fontFamily = normalFontFamily,
        lineHeight = defaultLineHeight,
    )
}
