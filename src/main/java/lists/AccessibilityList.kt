package lists

import android.text.SpannedString
import android.view.View
import android.widget.TextView
import androidx.core.text.buildSpannedString

/**
 * One accessibility description read from the given views in order: the text of a text view, or
 * else the content description; hidden views and empty texts are skipped, the rest joined by ", ".
 */
fun toAccessibilityList(views: List<View>): SpannedString = buildSpannedString {
    for (view in views) {
        if (view.visibility != View.VISIBLE) continue
        val part = (view as? TextView)?.text?.takeUnless { it.isEmpty() } ?: view.contentDescription
        if (part.isNullOrEmpty()) continue
        if (isNotEmpty()) append(", ")
        append(part)
    }
}
