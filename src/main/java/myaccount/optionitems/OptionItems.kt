/*
 * Draws a scrollable list of option items as full-width rectangular buttons, each showing an
 * optional icon and a text label. Taps are reported through a callback. OptionItemsScreen passes
 * straight through to OptionItemsContent, which turns a possibly null list into one
 * OptionItemButton per entry. Every button hands its own item back to the shared click handler.
 * Button width depends on an "isTablet" flag that is read from stored preferences each time a
 * button is composed.
 */
package myaccount.optionitems

import config.AppConfig
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.BaseFlavor
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper
import java.util.ArrayList

/**
 * Both default colors are read from resources at the call site, so a caller can override either
 * one. contentColor still reaches the icon, but the label's color is fixed further down.
 */
@Composable
fun OptionItemButton(
    item: OptionItem,
    containerColor: Color = colorResource(id = R.color.colorPrimaryVariant),
    contentColor: Color = colorResource(id = R.color.textColorPrimary),
    onSelect: (OptionItem) -> Unit
) {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        // The height comes from a dimension resource, and the 4.dp padding keeps a gap between
        // neighbouring buttons in the list.
        Column(
            modifier = Modifier
                .align(Alignment.Center)
                // Tablets use half the screen width
                .fillMaxWidth(if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.5f else 1f)
                .height(dimensionResource(R.dimen.edit_profile_option_height))
                .padding(4.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button fills the padded column, so the whole option area is clickable, and
            // onSelect receives exactly the item this composable was given.
            Button(
                onClick = { onSelect(item) },
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .fillMaxSize(),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(
                    containerColor = containerColor,
                    contentColor = contentColor
                )
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon and its spacer are drawn only when the flavor is not the one
                    // excluded here and the item has a drawableRes. Otherwise the label starts
                    // right at the row's 16.dp padding.
                    if (AppConfig.flavor != BaseFlavor.Cyta) {
                        item.drawableRes?.let {
                            Icon(
                                painterResource(it.toInt()),
                                contentDescription = stringResource(item.stringRes),
                                modifier = Modifier.size(dimensionResource(R.dimen.settings_icon_size))
                            )
                            Spacer(modifier = Modifier.width(dimensionResource(R.dimen.settings_spacer)))
                        }
                    }
                    Text(text = stringResource(item.stringRes),
                        color = colorResource(id = R.color.textColorPrimary),
                        fontSize = getSubtitleTextSize(),
                        fontFamily = mediumFontFamily)
                }
            }
        }
    }
}

@Composable
fun OptionItemsContent(list: ArrayList<OptionItem>?, onOptionItemClicked: (OptionItem) -> Unit) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // orEmpty() lets a null list show as an empty column instead of failing. With no key
        // given, rows are identified only by their position.
        items(list.orEmpty()) { OptionItemButton(it, onSelect = onOptionItemClicked) }
    }
}

@Composable
fun OptionItemsScreen(list: ArrayList<OptionItem>?, onOptionItemClicked: (OptionItem) -> Unit) {
    // A thin wrapper that holds no state of its own.
    OptionItemsContent(list = list, onOptionItemClicked)
}
