package com.lorlerex.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import app.crash.GlobalState
import app.shimmer.RibbonsShimmer
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.ui.composables.WaterfallUi
import com.lorlerex.common.ui.composables.ribbonsContent
import com.lorlerex.common.ui.composables.shimmer.ScreenContent

/**
 * kind picks the screen: 0 draws ribbons for a PromotionBaseFragment, any other value a
 * WaterfallScreenFragment. The owner must be that type or the cast throws.
 */
class ComposeContentLambda(private val owner: BaseFragment, private val kind:Int) : (Composer, Int) -> Unit{

    // Compiled composable lambdas take the composer and change flags as plain arguments
    private val content: @Composable () -> Unit = { Content() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    internal fun Content() {
        when(kind){
            0->{
                with(this.owner as PromotionBaseFragment) {
                        // Until header items exist, a shimmer is shown instead; the live-channels
                        // subject gets the program shimmer, anything else the VOD one.
                        if (headerItems.isNotEmpty()) {
                            // Reading these state values inside the composable makes it recompose
                            // when loading or focus changes.
                            val loading = isLoading.value
                            val shelfIndex = focusedItem.value
                            // remember keyed on the fragment keeps one CarouselButtonHandler
                            // across recompositions and builds a new one only when the owner
                            // changes.
                            ribbonsContent(
                                lists = headerItems,
                                isLoading = loading,
                                columnItemIndex = shelfIndex,
                                onClickListener = ::onClickListener,
                                rowListener = ::rowListener,
                                loadData = ::fetchMoreData,
                                onAction = remember(this) { CarouselButtonHandler(this) }
                            )
                        }
                        else RibbonsShimmer(
                            if (arguments?.get("subjectId") == "androidtv-live-channels") ScreenContent.PROGRAM else ScreenContent.VOD,
                            GlobalState.homeFragmentIdState.value.toInt()
                        )
                }
            }
            else->{
                with(this.owner as WaterfallScreenFragment) {
                    WaterfallUi.waterfallScreen(pagingFlow, screenType, itemsState, ::onDelete, ::onItemClick, ::onEditItem)
                }
            }
        }
    }
}

/** The rows screen of a PromotionBaseFragment: its ribbons, or a shimmer until they come. */
@Composable
fun PromotionScreen(fragment: PromotionBaseFragment) = remember(fragment) { ComposeContentLambda(fragment, 0) }.Content()
