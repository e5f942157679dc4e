/*
 * Picks a card presenter for each item class in leanback rows. Playable items get a
 * TvCardViewPresenter and ActionItem items an ActionCardPresenter, both with big-card dimensions
 * for any style other than BASE_CARD. Presenters are created lazily and cached by the item's
 * runtime class, so all items of one class share one instance. Any other item type throws a
 * RuntimeException.
 */
package app.tv.presenters

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.general.ActionItem
import com.lorlerex.common.data.models.general.TvCardStyle
import cy.com.cyta.cytavisiongo.R
import java.util.HashMap

class CardStyleSelector(val context: Context, controlClickListener: View.OnClickListener, private val style: TvCardStyle, private val enableFocus: Boolean): PresenterSelector() {

    constructor(context: Context, controlClickListener: View.OnClickListener, enableFocus: Boolean) : this(context, controlClickListener, TvCardStyle.BASE_CARD, enableFocus)

    /**
     * The listener must be a Fragment or construction throws ClassCastException; it is later cast
     * back to View.OnClickListener for the card presenters.
     */
    private val clickListener = controlClickListener as Fragment
    private val presenterCache = HashMap<Class<out Any>, Any>()

    override fun getPresenter(item: Any): Presenter {
        return presenterCache.getOrPut(item::class.java){
            when (item){

                is Playable -> {
                    if (style == TvCardStyle.BASE_CARD) TvCardViewPresenter(context, clickListener as View.OnClickListener, enableFocus)
                    else TvCardViewPresenter(context, clickListener as View.OnClickListener, enableFocus, R.dimen.tv_big_card_width, R.dimen.tv_big_card_height)
                }

                is ActionItem -> {
                    if (style == TvCardStyle.BASE_CARD) ActionCardPresenter(null, null)
                    else ActionCardPresenter(R.dimen.tv_big_card_width, R.dimen.tv_big_card_height)
                }

                else -> throw RuntimeException(String.format("The SimpleRowPresenterSelector does not support this data item type '%s'", item.javaClass.name))
            }
        } as Presenter
    }

}
