/*
 * Builds the app's menu as a list on phones or a grid of tiles on tablets, and reports which entry
 * was picked. MenuScreen reads the "isTablet" preference and passes the same options and callback
 * to MenuContentMobile or MenuContentTablet. Both animate in while GlobalState.menuVisibleState is
 * true and lay out a title, then one cell per MenuItemType, then a tappable spacer. Tapping an
 * entry calls the callback with that MenuItemType; tapping the trailing spacer calls it with null.
 * MenuItemMobile and MenuItemTablet choose icon and label by the same rules and differ only in
 * layout, spacing and text style.
 */
package com.lorlerex.common.ui.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.requiredWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import app.crash.GlobalState
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.extensions.boldFontFamily
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getHeadingTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.iconsFontFamily
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

@Composable
fun MenuScreen(
    options: List<MenuItemType>,
    onMenuItemSelected: (MenuItemType?) -> Unit,
) {
    // A missing "isTablet" key reads as false, so the phone layout is the default.
    val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)
    if (isTablet)
        {
            MenuContentTablet(options, onMenuItemSelected)
        }
    else
        {
            MenuContentMobile(options, onMenuItemSelected)
        }
}

@Composable
fun MenuContentMobile(
    options: List<MenuItemType>,
    onMenuItemSelected: (MenuItemType?) -> Unit,
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }
    // The menu fills 70% of the available width and height on Android 12 (API 31, VERSION_CODES.S)
    // and newer, and 90% on older releases.
    val animationStroke = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) 0.7f else 0.9f
    // The menu is drawn only while GlobalState.menuVisibleState is true; it animates in and out as that
    // value changes.
    AnimatedVisibility(
        visible = GlobalState.menuVisibleState.value,
    ) {
        // Item order matters: the title comes first, then the options in list order, then the
        // spacer that sends null.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize(animationStroke)
        ) {
            item {
                MenuTitle()
            }
            items(options) { menuItem ->
                MenuItemMobile(
                    type = menuItem,
                    clickAction = onMenuItemSelected
                )
            }

            item {

                // Its height in dp comes from the "ruler_system" int preference. With the default
                // of 0 the spacer has no height, so there is nothing to tap and no null selection
                // can come from here. Setting indication to null shows no ripple, and the
                // remembered interactionSource keeps the same instance across recompositions.
                Spacer(modifier = Modifier
                    .fillMaxWidth()
                    .height(height = PrefsHelper.getPrefs()!!.getInt("ruler_system",0).dp)
                    .clickable(
                        enabled = true,
                        interactionSource =  interactionSource,
                        indication = null,
                        onClick = { onMenuItemSelected(null) }
                    )
                )
            }
        }
    }
}
@Composable
fun MenuContentTablet(options: List<MenuItemType>,
                              onMenuItemSelected: (MenuItemType?) -> Unit) {
    // One sixth of the screen width. For example, a 1200dp-wide screen gives 200dp, and itemHeight
    // is then 200 / 1.625 ≈ 123dp. Every tile uses this fixed size.
    val halfScreenWidth = LocalConfiguration.current.screenWidthDp.dp/6
    val itemHeight = halfScreenWidth/1.625f
    val interactionSource = remember {
        MutableInteractionSource()
    }
    val animationStroke = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S) 0.7f else 0.9f
    AnimatedVisibility(
        visible = GlobalState.menuVisibleState.value,
    ) {
        // The column count comes from "tablet_column_menu_number" and defaults to 6. The content
        // padding covers the start, end and bottom edges but not the top, so the title sits at the
        // very top.
        LazyVerticalGrid(
            modifier = Modifier
                .fillMaxSize(animationStroke),
            contentPadding = PaddingValues(
                start = dimensionResource(id = R.dimen.item_margin),
                end = dimensionResource(id = R.dimen.item_margin),
                bottom = dimensionResource(id = R.dimen.item_margin)),
            columns = GridCells.Fixed(PrefsHelper.getPrefs()!!.getInt("tablet_column_menu_number", 6)),
        ) {
            // maxLineSpan makes the title take a whole row, so the first option starts on the next
            // row.
            item(span = {
                GridItemSpan(maxLineSpan)
            }) {
                Column(
                modifier = Modifier
                    .fillMaxWidth()
            ) {
                MenuTitleTablet()
            }
            }
            // requiredWidth and requiredHeight ignore the size the grid cell offers, so each tile
            // keeps the computed size whatever the column count.
            items(options) { menuItem ->
                MenuItemTablet(
                    modifier =Modifier.requiredWidth(halfScreenWidth)
                        .requiredHeight(itemHeight),
                    type = menuItem,
                    clickAction = onMenuItemSelected
                )
            }
            // Spans a full row so the null-selecting spacer always sits below the last row of
            // tiles. Its height follows the same "ruler_system" rule as on phones.
            item(span = {
                GridItemSpan(maxLineSpan)
            }) {
                Spacer(modifier = Modifier
                    .height(height = PrefsHelper.getPrefs()!!.getInt("ruler_system",0).dp)
                    .clickable(
                        enabled = true,
                        interactionSource =  interactionSource,
                        indication = null,
                        onClick = { onMenuItemSelected(null) }
                    )
                )
            }
        }
    }
}

@Composable
fun MenuItemMobile(
    type: MenuItemType,
    clickAction: (MenuItemType?) -> Unit,
) {
    // Modifier order sets the spacing. The first padding (24dp sides, 8dp top and bottom) lies
    // outside the border and the click area, so it acts as a margin. The final 24dp padding lies
    // inside both.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 8.dp)
            .border(1.dp, colorResource(id = R.color.colorSecondaryVariant), RoundedCornerShape(8.dp))
            .clickableWithRipple(500.dp, 8.dp, true, onClick = remember(clickAction, type) {
                { clickAction(type) }
            })
            .padding(24.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon and the spacer after it appear only when iconRes is non-null. The content
        // description is null when stringRes is null.
        type.iconRes?.let { painterResource(id = it) }?.let {
            Icon(
                painter = it,
                contentDescription = type.stringRes?.let { stringResource(id = it) },
                modifier = Modifier.size(30.dp),
                tint = colorResource(id = com.landevan.locpush.R.color.white),
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // iconText is drawn as text in iconsFontFamily. It is independent of iconRes, so an item
        // may show both, one or neither.
        type.iconText?.let {
            Text(
                it,
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getHeadingTextSize(),
                fontFamily = iconsFontFamily,
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        // The label comes from stringText first, then from stringRes, and falls back to
        // R.string.no_info when both are null. weight(1F) gives it the rest of the row's width.
        Text(
            type.stringText ?: stringResource(
                id = type.stringRes ?: R.string.no_info
            ),
            modifier = Modifier
                .padding(start = 8.dp)
                .weight(1F),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getBodyLargeTextSize(),
            fontFamily = mediumFontFamily,
            maxLines = 2
        )
    }
}
@Composable
fun MenuItemTablet(modifier: Modifier,
    type: MenuItemType,
    clickAction: (MenuItemType?) -> Unit,
) {
    // The caller's size modifier comes first, so the 4dp margin, the border and the 20dp inner
    // padding all fit inside the fixed tile size.
    Box(modifier= modifier.padding(4.dp)
        .border(1.dp, colorResource(id = R.color.colorSecondaryVariant), RoundedCornerShape(20.dp))
        .clickableWithRipple(500.dp, 8.dp, true, onClick = remember(clickAction, type) {
            { clickAction(type) }
        })
        .padding(20.dp),contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Same rule as on phones: the icon and its 16dp spacer appear only when iconRes is
            // non-null.
            type.iconRes?.let { painterResource(id = it) }?.let {
                Icon(
                    painter = it,
                    contentDescription = type.stringRes?.let { stringResource(id = it) },
                    modifier = Modifier.size(30.dp),
                    tint = colorResource(id = com.landevan.locpush.R.color.white),
                )
                Spacer(modifier = Modifier.height(16.dp))
            }
            // When present, iconText is followed by a 20dp gap, which is wider than the 16dp gap
            // after the icon.
            type.iconText?.let {
                Text(
                    it,
                    color = colorResource(id = R.color.textColorPrimary),
                    fontSize = getHeadingTextSize(),
                    fontFamily = iconsFontFamily,
                )
                Spacer(modifier = Modifier.height(20.dp))
            }
            // The label falls back in the same order as on phones, but here it is bold, uses the
            // title size and is limited to one line.
            Text(
                type.stringText ?: stringResource(
                    id = type.stringRes ?: R.string.no_info
                ),
                modifier = Modifier,
                color = colorResource(id = R.color.textColorPrimary),
                fontSize = getTitleTextSize(),
                fontFamily = boldFontFamily,
                maxLines = 1
            )
            }
        }
    }

/** The menu's header on phones: the application's name. */
@Composable
fun MenuTitle(padding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 16.dp)) {
    // The header shows only the application name from R.string.app_name. It has no click handling,
    // so tapping it selects nothing.
    Text(
        text = stringResource(id = R.string.app_name),
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = getHeadingTextSize(),
        modifier = Modifier.padding(padding)
    )
}

/** The menu's header on tablets: the application's name. */
@Composable
fun MenuTitleTablet() = MenuTitle(PaddingValues(horizontal = 20.dp, vertical = 24.dp))
