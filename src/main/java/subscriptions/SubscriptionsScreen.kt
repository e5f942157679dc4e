/*
 * Renders the subscriptions screen as a scrolling list of rounded, clickable cards, one per
 * ProductItemUI. SubscriptionsScreenMobile reads the list from the UI state and hands it to
 * SubscriptionsContent. SubscriptionsContent lays out one SubscriptionsItem per entry. Each card
 * shows an availability line and the product name with its price converted from cents to a euro
 * string. A tap on a card passes its item back through onClick.
 */
package subscriptions

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.ProductItemUI
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R
import java.math.BigDecimal
import java.math.RoundingMode
import uistate.SubscriptionsUiState

@Composable
fun SubscriptionsContent(
    list: SnapshotStateList<ProductItemUI>,
    onClick: (ProductItemUI) -> Unit
) {
    // Because the list is a SnapshotStateList, adding or removing entries recomposes the visible
    // items.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp),
        contentPadding = PaddingValues(bottom = 30.dp),
        content = {
            items(list) { SubscriptionsItem(it, onClick) }
        }
    )
}

@Composable
fun SubscriptionsItem(
    ui: ProductItemUI,
    onClick: (ProductItemUI) -> Unit
) {
    // Price is stored in cents; shown in euros with a decimal comma
    val productPrice =
        ui.price!!.toBigDecimal().setScale(2, RoundingMode.UP).toDouble().div(100).toString()
    // The price must be non-null, or the !! above throws. For 1999 cents, 1999.00 becomes 19.99
    // and then 19,99. For 500 cents, the text is "5.0", and setScale(2) pads it to 5.00 so that it
    // shows as 5,00. The UP rounding mode pushes any third decimal upward, so 19.995 becomes
    // 20.00.
    val bd = BigDecimal(productPrice).setScale(2, RoundingMode.UP)
    val productPriceEur = bd.toString().replace(".", ",")

    // The background is applied before clickable, so the whole rounded card, padding excluded,
    // takes the tap.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp)
            .background(
                colorResource(id = R.color.colorPrimaryVariant),
                RoundedCornerShape(12.dp)
            )
            .clickable { onClick(ui) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The availability text and its color are resource ids carried on the item itself.
        Text(
            text = stringResource(ui.subscriptionAvailability),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(top = 16.dp, bottom = 4.dp),
            color = colorResource(id = ui.subscriptionTextColor),
            fontSize = getSubtitleTextSize(),
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center
        )
        // The name and euro price share one line of text, which is cut with an ellipsis after two
        // lines.
        Text(
            text = "${ui.name} - €${productPriceEur}",
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2
        )
    }
}

@Composable
fun SubscriptionsScreenMobile(
    uiState: State<SubscriptionsUiState>,
    onClick: (ProductItemUI) -> Unit
) {
    // Reading uiState.value here makes this composable recompose whenever the state object is
    // replaced.
    SubscriptionsContent(list = uiState.value.list, onClick)
}
