package com.lorlerex.details.view

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import html.HtmlParser

import com.lorlerex.common.data.models.Playable

import cy.com.cyta.cytavisiongo.R

class DetailsPopup(val activity: FragmentActivity, item: Playable?) : PopupWindow(activity) {

    val popupView: View =
        LayoutInflater.from(activity).inflate(R.layout.popup_details, null)

    /**
     * Sections are appended in a fixed order: description, actors, director.
     */
    init {
        val textView = popupView.findViewById<TextView>(R.id.txtDetails)
        var text: CharSequence = ""

        item?.let {

            // The description has no leading newline, but actors and director always start with
            // one, so text can begin with a newline when there is no description.
            if (!it.largeDescription.isNullOrBlank()) {
                val descTitle: String = activity.getString(R.string.gen_description)
                text = formatSection(it, descTitle)
            }

            if (!it.actors.isNullOrEmpty()) {
                val actorsTitle: String = activity.getString(R.string.gen_actors)
                text = TextUtils.concat(text, "\n", formatSection(it, actorsTitle))
            }

            if (!it.directors.isNullOrEmpty()) {
                val directorTitle: String = activity.getString(R.string.gen_director)
                text = TextUtils.concat(text, "\n", formatSection(it, directorTitle))
            }
            // The text is only set when item is non-null. Otherwise the layout's own text stays in
            // place.
            textView.text = text
        }

        isClippingEnabled = false
        // Outside-touchable plus focusable lets a tap outside the popup or a back press dismiss
        // it.
        isOutsideTouchable = true
        isFocusable = true
        animationStyle = android.R.style.Animation_Dialog;

        // A background drawable lets outside touches dismiss the popup.
        setBackgroundDrawable(ColorDrawable())

        contentView = popupView
    }

    /**
     * The body is chosen by comparing titleKey with the same localized strings, so callers must
     * pass exactly one of those three titles.
     */
    private fun formatSection(it: Playable, titleKey: String): String {
        val body: Any? =
            when (titleKey) {
                activity.getString(R.string.gen_description) -> {
                    val description = "${it.largeDescription}"
                    // The description is parsed as HTML, but the string interpolation below turns
                    // the result into plain text.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) HtmlParser.fromHtml(description)!! else Html.fromHtml(description)!!
                }
                activity.getString(R.string.gen_actors) ->
                    it.actors?.joinToString(", ")
                activity.getString(R.string.gen_director) ->
                    it.directors?.joinToString(", ")
                else ->
                    it.actors?.joinToString()
            }

        // For example, actors [A, B] under the title "Actors" give "Actors: A, B".
        return "$titleKey: $body"
    }
}
