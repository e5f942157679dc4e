/*
 * Handles carousel button presses on a PromotionBaseFragment's ribbons, and does nothing when the
 * playable is null. PLAY puts the playable into the global live data before the owner's
 * onPlayableClick runs. MY_LIST takes canSelect's Boolean as the new favorite flag and writes it
 * to matching entries in every header. It then posts a "changeLanguage" fragment result asking for
 * a ribbon update. Other buttons are ignored.
 */
package com.lorlerex.common.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import app.crash.GlobalState
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.mobile.brightcove.CarouselButton

class CarouselButtonHandler(val owner: PromotionBaseFragment): (CarouselButton, Playable?) -> Unit{

    override fun invoke(button: CarouselButton, playable: Playable?) {
        playable?.let {
            with(owner) {
                when (button) {
                    CarouselButton.PLAY -> {
                        GlobalState.playableItemLiveData.value = it
                        onPlayableClick(it)
                    }

                    CarouselButton.MY_LIST -> {
                        val bool = canSelect(it)
                        headerItems.forEach { headerItem ->
                            val contentItem =
                                headerItem.content.indexOfFirst { item -> item.id == it.id }
                            // A header with no entry of this id gives -1 and is skipped; only the
                            // first match in each header is updated.
                            if (contentItem != -1) {
                                val item = headerItem.content[contentItem]
                                item.isFavorite = bool
                            }
                        }
                        setFragmentResult("changeLanguage",bundleOf("checkForRibbonUpdate" to true))
                    }

                    else -> {}
                }
            }
        }
    }
}
