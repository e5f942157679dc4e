/*
 * Row header presenter that reparses header text as HTML and keeps headers at select level 1, so
 * an unselected header is drawn as if selected.
 */
package app.tv.presenters

import android.os.Build
import android.text.Html
import android.view.ViewGroup
import androidx.leanback.R
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.RowHeaderPresenter
import androidx.leanback.widget.RowHeaderView

class HeaderPresenter: RowHeaderPresenter() {

    override fun onCreateViewHolder(parent: ViewGroup): Presenter.ViewHolder {
        val holder = super.onCreateViewHolder(parent)

        // Here you can style your header adding more views


        val headerView = holder.view.findViewById<RowHeaderView>(R.id.row_header)
        // You can style something like an icon

        return holder
    }

    override fun onBindViewHolder(viewHolder: Presenter.ViewHolder, item: Any) {
        super.onBindViewHolder(viewHolder, item)
        val headerView = (viewHolder as RowHeaderPresenter.ViewHolder).view.findViewById<RowHeaderView>(R.id.row_header)

        // The superclass bind has already put the row title into the view; that text is reparsed
        // as HTML, with the legacy mode flag on API 24 and later and the single-argument overload
        // before that.
        val text = headerView.text.toString()
        headerView.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) else Html.fromHtml(text)!!

    }

    override fun onSelectLevelChanged(holder: RowHeaderPresenter.ViewHolder?) {
        super.onSelectLevelChanged(holder)
        // Only an exact level of 0 is forced back to 1; a null holder is skipped by the safe
        // calls.
        if ((holder?.selectLevel)?.compareTo(0f) == 0 && holder != null){
            setSelectLevel(holder, 1f)
        }
    }

}
