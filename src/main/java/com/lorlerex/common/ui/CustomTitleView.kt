/*
 * Provides a Leanback title view that parses its title string as HTML and shows it in an inflated
 * text view. getTitleViewAdapter returns a TitleAdapter built around this view, and setTitle fills
 * the text, choosing the HTML parser by platform level.
 */
package com.lorlerex.common.ui

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.leanback.widget.TitleViewAdapter
import cy.com.cyta.cytavisiongo.R
import androidx.core.text.parseAsHtml

class CustomTitleView(context: Context, attributes: AttributeSet?) :
    RelativeLayout(context, attributes, 0), TitleViewAdapter.Provider {

    private val titleAdapter: TitleAdapter = TitleAdapter(this)
    /**
     * Because this view is passed as the root, inflate attaches waterfall_title to it and returns
     * it, so the lookup searches the attached layout.
     */
    private val titleText: TextView = LayoutInflater.from(context)
        .inflate(R.layout.waterfall_title, this)
        .findViewById(R.id.txtCustomTitle)


    override fun getTitleViewAdapter(): TitleViewAdapter = titleAdapter

    fun setTitle(title: CharSequence?) {
        // A null title leaves the earlier text and its visibility unchanged.
        if (title != null) {
            val source = title.toString()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                source
                    .parseAsHtml()
                    .also {
                        this.titleText.text = it
                    }
            } else {
                Html
                    .fromHtml(source)
                    .also {
                        this.titleText.text = it
                    }
            }
            this.titleText.isVisible = true

        }
    }

}
