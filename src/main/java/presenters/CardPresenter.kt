package presenters

import androidx.leanback.widget.FocusHighlight
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import app.tv.presenters.HeaderPresenter
import app.tv.presenters.RowTypeListRowPresenter
import com.lorlerex.common.data.models.MyListRow
import com.lorlerex.common.data.models.RowType

/**
 * The row presenters of a rows screen: a MyListRow gets the presenter of its row type (one each,
 * made on first use, with the app's row header); any other row a plain list row presenter.
 */
class CardPresenter : PresenterSelector() {
    private val byType = HashMap<RowType, Presenter>()
    private val plain by lazy { ListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE) }

    override fun getPresenter(item: Any?): Presenter =
        if (item is MyListRow) {
            byType.getOrPut(item.rowType) {
                RowTypeListRowPresenter(FocusHighlight.ZOOM_FACTOR_NONE, item.rowType).apply { headerPresenter = HeaderPresenter() }
            }
        } else {
            plain
        }

    override fun getPresenters(): Array<Presenter> = (byType.values + plain).toTypedArray()
}
