/*
 * Shows the user's active purchases as a scrollable list of rounded cards, or InfoItem when there
 * are none. ActivePurchasesScreen takes the products from the TabLabelState and passes them to
 * ActivePurchasesContent, which builds one ActivePurchasesItem per product. Each card shows an
 * expiry line and a name with a euro price, and any tap on it passes that product back through
 * onClick.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.formatDayMonthYear
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import components.InfoItem
import cy.com.cyta.cytavisiongo.R
import uistate.TabLabelState
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Reading uiState.value here ties this call to the state, so a new TabLabelState redraws the list.
 */
@Composable
fun ActivePurchasesScreen(uiState: State<TabLabelState>, onClick: (ProductItemUI) -> Unit) =
    ActivePurchasesContent(uiState.value.products, onClick)

@Composable
fun ActivePurchasesContent(activeProducts: SnapshotStateList<ProductItemUI>, onClick: (ProductItemUI) -> Unit) {
    // An empty list shows InfoItem in place of the list; because the snapshot list is read here,
    // adding a product runs the check again and brings up the LazyColumn.
    if (activeProducts.isEmpty()) {
        InfoItem()
    } else {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 8.dp),
            contentPadding = PaddingValues(bottom = 30.dp)
        ) {
            // Items follow list order and are identified by position, since no key is given.
            items(activeProducts) { item ->
                ActivePurchasesItem(item, onClick)
            }
        }
    }
}

@Composable
fun ActivePurchasesItem(ui: ProductItemUI, onClick: (ProductItemUI) -> Unit) {
    // ui.price must not be null or this line throws. The value is divided by 100 and turned into
    // Double text: 1299 becomes 1299.00, then 1299.0, then 12.99, and 500 becomes 5.0.
    val price = (BigDecimal(ui.price!!).setScale(2, RoundingMode.UP).toDouble() / 100).toString()
    // Parsing again with scale 2 pads the text to two decimals, and the dot becomes a comma, so
    // 12.99 shows as 12,99 and 5.0 as 5,00.
    val formattedUnitPrice = BigDecimal(price).setScale(2, RoundingMode.UP).toString().replace(".", ",")
    // A null endTime yields an empty string.
    val expiryDate = ui.endTime?.formatDayMonthYear() ?: ""
    // The card, its row and each text all send a tap to onClick with this same product.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .clip(RoundedCornerShape(12.dp))
            .background(colorResource(id = R.color.colorPrimaryVariant))
            .clickable { onClick(ui) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 4.dp)
                .clickable { onClick(ui) },
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Text(
                text = "${stringResource(R.string.gen_expires_on)}:",
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp)
                    .clickable { onClick(ui) },
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily,
                textAlign = TextAlign.Start
            )
            Text(
                text = expiryDate,
                modifier = Modifier
                    .clickable { onClick(ui) },
                color = colorResource(id = R.color.colorAccent),
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily,
                textAlign = TextAlign.Start
            )
        }

        // The price follows the name after a euro sign; a long line wraps to two lines at most and
        // then ends in an ellipsis.
        Text(
            text = "${ui.name} - \u20ac$formattedUnitPrice",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp)
                .clickable { onClick(ui) },
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
        )
    }
}
