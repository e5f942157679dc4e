/*
 * Reads theme colors, dimensions and dialog text from resources and applies them to views, keeping
 * no state. resolveColor is the shared color path, and setTextColorFromTheme calls it with a mask
 * that drops the color resource and fallback. CodecHelpers.populateText uses getTextOrNull and
 * setTextColorFromTheme to fill dialog titles.
 */
package app.util

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.Px
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.afollestad.materialdialogs.MaterialDialog

object ViewHelpers {

    @JvmStatic
    fun dimensionPixelSize(container: ViewGroup, dimens: Int): Int {
        val context = container.context
        return context.resources.getDimensionPixelSize(dimens)
    }

    /** Luminance */
    @JvmStatic
    fun isDarkColor(color: Int): Boolean {
        // Transparent is caught first because its RGB channels are all zero and would otherwise
        // count as dark.
        if (color == Color.TRANSPARENT) return false

        // Alpha is ignored. Pure red has weighted luminance 0.299, and 1 - 0.299 = 0.701 >= 0.5
        // gives dark; white gives 0 and is not dark.
        return 1 -
                ((0.299 * Color.red(color) +
                        0.587 * Color.green(color) +
                        0.114 * Color.blue(color)) / 255) >= 0.5
    }

    @JvmStatic
    fun setTextColorFromTheme(
        view: TextView?,
        context: Context,
        @AttrRes attr: Int?
    ) {
        if (view != null && attr != null) {
            // Mask 10 sets bits 2 and 8, so only the attribute is used. A result of 0 means
            // nothing resolved, and the text keeps its color.
            val color = resolveColor(context, null, attr, null, 10)
            if (color != 0) {
                view.setTextColor(color)
            }
        }
    }

    // Bits in defaultsMask mark parameters that fall back to null
    @JvmStatic
    fun resolveColor(
        context: Context,
        @ColorRes colorRes: Int?,
        @AttrRes attr: Int?,
        fallback: (() -> Int)?,
        defaultsMask: Int
    ): Int {
        // Bits 2, 4 and 8 null out colorRes, attr and fallback.
        val res = if (defaultsMask and 2 != 0) null else colorRes
        val attrRes = if (defaultsMask and 4 != 0) null else attr
        val fallbackColor = if (defaultsMask and 8 != 0) null else fallback
        if (attrRes != null) {
            // The theme attribute takes priority over colorRes whenever it is set.
            val a: TypedArray = context.theme.obtainStyledAttributes(intArrayOf(attrRes))
            try {
                val color = a.getColor(0, 0)
                // Color 0 is treated as unresolved, and only then does the fallback run.
                return if (color == 0 && fallbackColor != null) fallbackColor() else color
            } finally {
                // The TypedArray is recycled on every path, including after a fallback that
                // throws.
                a.recycle()
            }
        }
        return ContextCompat.getColor(context, res ?: 0)
    }

    @JvmStatic
    fun getTextOrNull(
        materialDialog: MaterialDialog,
        @StringRes resourceId: Int?,
        @StringRes fallbackResId: Int?,
        defaultsMask: Int
    ): CharSequence? {
        val context = materialDialog.windowContext
        // resourceId wins even when it is 0, so an explicit 0 returns null without trying the
        // fallback.
        val finalResId: Int = resourceId ?: (fallbackResId ?: 0)
        if (finalResId == 0) {
            return null
        }
        return context.resources.getText(finalResId)
    }

    // Left and right keep the view's padding; masked top and bottom do too
    @JvmStatic
    fun setPaddingSafely(
        view: View?,
        @Px initialTop: Int,
        @Px initialBottom: Int,
        defaultsMask: Int
    ) {
        val left = view?.paddingLeft ?: 0
        val top = if (defaultsMask and 2 != 0) {
            view?.paddingTop ?: 0
        } else {
            initialTop
        }
        val right = view?.paddingRight ?: 0
        val bottom = if (defaultsMask and 8 != 0) {
            view?.paddingBottom ?: 0
        } else {
            initialBottom
        }
        // setPadding is called only when a value actually changes, and a null view is left as is.
        if (view != null && (
                    left != view.paddingLeft
                            || top != view.paddingTop
                            || right != view.paddingRight
                            || bottom != view.paddingBottom
                    )
        ) {
            view.setPadding(left, top, right, bottom)
        }
    }
}
