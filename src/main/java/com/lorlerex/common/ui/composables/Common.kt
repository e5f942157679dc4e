/*
 * Builds a home screen column of rows from a list of HeaderItem values: an optional capitalized
 * subheader, then a lazy list holding an optional top composable, the first carousel row as a
 * hero, the first advertisement row as a banner, and each row of any other type as a ribbon keyed
 * by its id. Clicks leave through two callbacks: hero slide clicks go to onClickListener with the
 * row and a position, while ribbon items, ribbon actions and hero buttons go to rowListener. When
 * isHuaweiModel() is true, ErtFetchDataProcedure runs a launched effect that hands the list state
 * and ribbons to ErtFetchDataProcedureLambda, sharing one remembered isLoadCall flag across
 * restarts.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.RowType
import com.lorlerex.common.data.models.RowStyle
import com.lorlerex.common.data.models.Playable
import callbacks.ClickCallback
import com.lorlerex.common.data.models.general.HeaderItem
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.getSubscriptionLevel
import com.lorlerex.common.ui.composables.carousel.CarouselScreen
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.extensions.blurEffect
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.CoroutineScope

/**
 * With two carousel rows or two advertisement rows, only the first of each is drawn and the rest
 * are dropped, since the ribbon filter below excludes both types entirely.
 */
@Composable
fun RibbonsContent(
    myList: SnapshotStateList<HeaderItem>,
    showSubHeader: Boolean,
    subHeader: String?,
    onClickListener: (ClickedItemModel?, HeaderItem, Int) -> Unit,
    rowListener: ClickCallback,
    onAction: (() -> Unit)?,
    bottomComposable: (@Composable () -> Unit)?,
    ) {
    val context = LocalContext.current

    // Holds the focus flag that blurEffect reports for the lazy list, remembered so it survives
    // recomposition.
    val lastFocusedRow = remember { mutableStateOf(false) }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The subheader needs both the flag and a non-null string; either one alone draws nothing.
        if (showSubHeader && subHeader != null) {
            // Only the first character is raised, so "movies now" becomes "Movies now"; an empty
            // subheader stays empty.
            val capitalizedString = subHeader.replaceFirstChar { it.uppercase() }
            Text(
                text = capitalizedString,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getBodyLargeTextSize(),
                fontFamily = regularFontFamily
            )
        }

        // Column is inline, so this return leaves RibbonsContent itself: an empty list still shows
        // the subheader but sets up neither the list nor the paging effect.
        if (myList.isEmpty()) return

        val heroSection = myList.firstOrNull { it.type == RowType.CAROUSEL }
        val bannerSection = myList.firstOrNull { it.type == RowType.ADVERTISEMENT }
        // A fresh ArrayList is built on every recomposition, but remember compares its keys with
        // equals, so the paging lambda is only rebuilt when the ribbons' contents change.
        val remainingRibbons = myList.filterTo(ArrayList()) {
            it.type != RowType.CAROUSEL && it.type != RowType.ADVERTISEMENT
        }

        val lazyListState = rememberLazyListState()

        // The paging effect is only installed when isHuaweiModel() is true; otherwise onAction is
        // never called from this screen.
        if (isHuaweiModel()) {
            ErtFetchDataProcedure(lazyListState, remainingRibbons, onAction)
        }

        LazyColumn(
            modifier = Modifier
                .blurEffect(onFocusChanged = { focused: Boolean -> lastFocusedRow.value = focused })
                .fillMaxSize()
                .semantics {
                    isTraversalGroup = false
                    // traversalIndex orders this node only against its siblings, which default to
                    // 0f, so with 2f screen readers reach the list after the subheader.
                    traversalIndex = 2f
                },
            state = lazyListState,

            content = {
                // Optional composable shown above the ribbons
                if (bottomComposable != null) {
                    // This item has no key and sits before the hero and banner, so when present it
                    // shifts every later index in lazyListState by one.
                    item { bottomComposable() }
                }

                // Hero carousel section
                heroSection?.let { hero ->
                    item {

                        // A slide click passes the playable, the hero row and its indexOf position
                        // in the hero content, which is the first match for duplicates and -1 if
                        // absent; buttons go to rowListener instead.
                        HeroCarouselView(
                            heroSection = hero,
                            onHeroClick = onClickListener,
                            navigate = { rowListener(it) }
                        )
                    }
                }

                if (bannerSection != null) {
                    item {

                        // Both branches end in BannerCarouselView, because GoogleOfferCarouselView
                        // delegates to it; isFreemium is true when the subscription level is
                        // SUBSCRIBE.
                        if (CommonUtil.isGooglePlayStoreBuild(context) && !isFreemium()) {
                            GoogleOfferCarouselView(
                                header = bannerSection
                            )
                        } else {
                            BannerCarouselView(
                                bannerSection = bannerSection
                            )
                        }
                    }
                }

                // Ribbon sections
                items(

                    items = remainingRibbons,
                    key = { it.id }
                ) { ribbon ->
                    val isHzListingRibbon = ribbon.config?.style?.value in listOf(RowStyle.PORTRAIT_CARD, RowStyle.LANDSCAPE_CARD, RowStyle.CHANNEL) || ribbon.type == RowType.BOOKMARKS
                    // Keys are ribbon ids, so two ribbons sharing an id make LazyColumn throw;
                    // isHzListingRibbon is true for portrait card, landscape card and channel
                    // styles, or for any BOOKMARKS row even without a config.
                    RibbonListingView(
                        header = ribbon,
                        horizontalListing = isHzListingRibbon,
                        onItemClick = rowListener
                    )
                }
            }
        )
    }
}


/**
 * Runs ertFetchDataProcedure in a LaunchedEffect; the isLoadCall flag is remembered without keys,
 * so it keeps its value when the effect restarts after the list state, ribbons or onAction change.
 */
@Composable
fun ErtFetchDataProcedure(
    lazyListState: LazyListState,
    remainingRibbons: ArrayList<HeaderItem>,
    onAction: (() -> Unit)?
) {
    val isLoadCall = remember { mutableStateOf(false) }
    val fetchDataProcedure = remember<suspend CoroutineScope.() -> Unit>(
        lazyListState,
        remainingRibbons,
        onAction
    ) {
        {
            // Passes 4 as the threshold; ertFetchDataProcedure swaps a null onAction for an empty
            // lambda before invoking ErtFetchDataProcedureLambda.
            ertFetchDataProcedure(
                lazyListState,
                remainingRibbons,
                4,
                onAction,
                isLoadCall
            )
        }
    }
    // The effect is keyed on lazyListState and the lambda, so a rebuilt lambda restarts an effect
    // that is already running.
    LaunchedEffect(key1 = lazyListState, key2 = fetchDataProcedure, block = fetchDataProcedure)
}

// The other app version's pieces of RibbonsContent, joined to this program's home row pieces.

/** The clicked item of a row (a playable). */
typealias ClickedItemModel = Playable

/** The hero carousel row: the carousel (CarouselScreen); a slide opens through [onHeroClick], a button through [navigate]. */
@Composable
private fun HeroCarouselView(heroSection: HeaderItem, onHeroClick: (ClickedItemModel?, HeaderItem, Int) -> Unit, navigate: (Any?) -> Unit) =
    CarouselScreen(heroSection.content, { playable -> onHeroClick(playable, heroSection, heroSection.content.indexOf(playable)) }) { playable, _ ->
        navigate(playable)
    }

/** The banner row: the advertisement row (HeaderAdContent). */
@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.BannerCarouselView(bannerSection: HeaderItem) =
    HeaderAdContent(bannerSection)(this)

/** The store build's offers row: this program has no store offers, so the banner row stands in its place. */
@Composable
private fun androidx.compose.foundation.lazy.LazyItemScope.GoogleOfferCarouselView(header: HeaderItem) =
    BannerCarouselView(header)

/** A ribbon: the row of its items (ExploreRow, which lists every row horizontally); an item goes to [onItemClick]. */
@Composable
private fun RibbonListingView(header: HeaderItem, horizontalListing: Boolean, onItemClick: ClickCallback) {
    val context = LocalContext.current
    // A row without its own config gets a RowConfig built from the context and row type; the
    // action shows only when actionItem is set, and action and item clicks both go to the same
    // ClickCallback.
    ExploreRow(
        header.config ?: app.rows.RowConfig(context, header.type),
        Modifier,
        header.content,
        header.headerTitle,
        header.actionItem != null,
        { onItemClick(header.actionItem) },
        { playable, _ -> onItemClick(playable) }
    )
}

/** The free tier: no package on the account (the subscribe level). */
@Composable
private fun isFreemium(): Boolean =
    LocalContext.current.getSubscriptionLevel() == com.lorlerex.common.data.models.ui.SubscriptionLevelUI.SUBSCRIBE

/** How the app was installed. */
private object CommonUtil {
    /** Installed from the Google Play store (its installer package). */
    @Suppress("DEPRECATION")
    fun isGooglePlayStoreBuild(context: android.content.Context): Boolean =
        context.packageManager.getInstallerPackageName(context.packageName) == "com.android.vending"
}

/** Paging of the ribbons: ErtFetchDataProcedureLambda watches the list and asks for more near its end. */
private suspend fun ertFetchDataProcedure(
    lazyListState: LazyListState,
    ribbons: ArrayList<HeaderItem>,
    threshold: Int,
    onAction: (() -> Unit)?,
    isLoadCall: androidx.compose.runtime.MutableState<Boolean>
) = ErtFetchDataProcedureLambda(lazyListState, ribbons, threshold, onAction ?: {}, isLoadCall).invokeSuspend()
