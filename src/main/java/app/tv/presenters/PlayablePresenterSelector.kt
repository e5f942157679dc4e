/*
 * Maps Playable items to ChannelPresenter instances cached by runtime class, so items of the same
 * class share one presenter; any other item type throws a RuntimeException naming the class.
 */
package app.tv.presenters

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.BaseRowsFragment
import java.util.HashMap

class PlayablePresenterSelector(val context: Context, val controlClickListener: BaseRowsFragment): PresenterSelector() {

    /**
     * Keys are concrete classes, so two different Playable subclasses get separate
     * ChannelPresenter instances.
     */
    private val presenterCache = HashMap<Class<out Any>, Any>()

    override fun getPresenter(item: Any): Presenter {
        return presenterCache.getOrPut(item::class.java){
            when (item){

                is Playable -> {
                    ChannelPresenter(context, controlClickListener)
                }

                else -> throw RuntimeException(String.format("The SimpleRowPresenterSelector does not support this data item type '%s'", item.javaClass.name))
            }
        } as Presenter
    }

}
