/*
 * Renders a month-tabbed list of purchases in Compose. PurchasesScreen keeps the selected tab
 * index, draws a TabRow from tabs, and cross-fades to PurchasesContent for the selected tab's id,
 * passing that tab's name as the picked month. PurchasesContent keeps the items whose order month
 * maps through months to that name and draws each with PurchasesItem, or shows PageError when none
 * match. By default months are the tab names, so month number n matches the n-th tab's name. Taps
 * on tabs and item cards go to the caller's callbacks.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.extensions.formatDayMonthYear
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.extensions.titleTextSize
import cy.com.cyta.cytavisiongo.R
import errors.PageError
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Shows the purchases for the picked month, or PageError when none match. The month comes from
 * months at index monthValue minus one, so monthValue must lie in 1..months.size or the lookup throws.
 */
@Composable
internal fun PurchasesContent(
    list: SnapshotStateList<ProductItemUI>,
    months: List<String>,
    monthPicked: String,
    clickListener: (ProductItemUI) -> Unit
) {
    // Starts false, so an empty result draws nothing on its first frame; only the effect below
    // turns PageError on.
    val showError = remember { mutableStateOf(false) }

    val scrollState = rememberLazyListState()

    // purchases whose order month matches the picked month; orders without a date count as the first month
    val purchasesInMonth = list.filter {
        // Month number n reads months[n - 1]; for example, an order in March (3) reads months[2]
        // and is kept only if that string equals monthPicked.
        val month = months[it.orderTime?.monthValue?.minus(1)?:0]
        monthPicked == month
    }

    if (purchasesInMonth.isEmpty()) {
        // Keyed on the list instance, so it runs when this branch enters composition or a new list
        // is passed, not when items change inside the same list; the error appears one frame
        // later.
        LaunchedEffect(list) {
            showError.value = true
        }

        if (showError.value) {
            PageError()
        }
    } else {
        // Clears the flag whenever matches exist, so if the list later has no matches again,
        // PageError waits for the effect to run again as it re-enters composition.
        showError.value = false

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(vertical = 4.dp),
            contentPadding = PaddingValues(bottom = 30.dp),
            state = scrollState
        ) {
            // No key is given, so rows are identified by position.
            items(purchasesInMonth) { item ->
                PurchasesItem(item, clickListener)
            }
        }
    }
}

/**
 * Draws one tappable card with the order date and "name - €price"; the card and both texts each
 * call clickListener with the same item. item.price must be non-null, because !! throws otherwise.
 */
@Composable
private fun PurchasesItem(item: ProductItemUI, clickListener: (ProductItemUI) -> Unit) {

    // price is given in cents
    val price = BigDecimal(item.price!!).setScale(2, RoundingMode.UP).toDouble().div(100).toString()
    // Cents become euros with a comma separator: 1999 becomes 1999.00, then the Double 19.99 and
    // the string "19.99", rounded up to two places as "19,99"; 500 gives "5.0", then "5,00".
    val formatPrice = BigDecimal(price).setScale(2, RoundingMode.UP).toString().replace(
        ".", ","
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .background(
                colorResource(R.color.colorPrimaryVariant),
                RoundedCornerShape(12.dp)
            )
            .clickable(onClick = { clickListener(item) }),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The date line is blank when there is no orderTime; its colour is the resource id the
        // item carries in subscriptionTextColor.
        Text(
            text = item.orderTime?.formatDayMonthYear() ?: "",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 4.dp)
                .clickable(onClick = { clickListener(item) }),
            color = colorResource(item.subscriptionTextColor),
            fontSize = subtitleTextSize,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center
        )
        // The price shares a string with the name, so at most two lines with an ellipsis can cut
        // the price off as well.
        Text(
            text = "${item.name} " + "- €" + formatPrice,
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .clickable(onClick = { clickListener(item) }),
            color = colorResource(R.color.textColorPrimary),
            fontSize = titleTextSize,
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

/**
 * Tabs must be non-empty, since the first frame reads tabs[0]; onTabSelect receives the tapped
 * tab's id, which may be null.
 */
@Composable
internal fun PurchasesScreen(
    purchases: State<SnapshotStateList<ProductItemUI>>,
    tabs: List<TabItemUI>,
    onClick: (ProductItemUI) -> Unit,
    onTabSelect: (tabId: Int?) -> Unit,
    months: List<String> = tabs.map { it.name }
) {
    // The selection is held only here and starts at the first tab.
    val selectedTabIndex = remember { mutableIntStateOf(0) }

    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The indicator follows the selected tab's position, and the empty divider lambda removes
        // the default divider line.
        TabRow(
            selectedTabIndex = selectedTabIndex.intValue,
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally),
            containerColor = colorResource(R.color.colorPrimary),
            contentColor = colorResource(R.color.textColorPrimary),
            indicator = { tabPositions ->
                TabRowDefaults.SecondaryIndicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedTabIndex.intValue])
                )
            },
            divider = { },
            tabs = {
                tabs.forEachIndexed { index, tab ->
                    Tab(
                        selected = selectedTabIndex.intValue == index,
                        onClick = {
                            selectedTabIndex.intValue = index
                            onTabSelect(tab.id)
                        },
                        text = { Text(text = tab.name) }
                    )
                }
            }
        )

        // The cross-fade is keyed by tab id, so it runs only when the id changes; the content
        // looks the tab up again by id, taking the first one with that id, and reads
        // purchases.value so a new list recomposes it.
        AnimatedContent(
            targetState = tabs[selectedTabIndex.intValue].id,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = ""
        ) { tabId ->
            PurchasesContent(
                purchases.value,
                months,
                tabs.first { it.id == tabId }.name,
                onClick
            )
        }
    }
}
