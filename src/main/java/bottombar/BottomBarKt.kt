/*
 * Draws the app's bottom navigation bar, or nothing while the current home destination is the
 * player, profile management or login screen. BottomBar turns each menu item into a BottomBarItem
 * and always adds a final side-menu item. It works out which item is highlighted from the shared
 * selected-item and side-menu-open flags in GlobalState. BottomBarItem reads the "isTablet"
 * preference on every composition and hands the same arguments to either the stacked mobile layout
 * or the horizontal tablet layout.
 */
package bottombar

import app.crash.GlobalState
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.lorlerex.common.data.models.ui.MenuItemType
import com.lorlerex.common.extensions.iconsFontFamily
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.smallTextSize
import com.lorlerex.common.ui.extensions.clickableWithRipple
import com.lorlerex.common.ui.extensions.clickable
import cy.com.cyta.cytavisiongo.R
import app.prefs.PrefsHelper

@Composable
fun BottomBar(menuOptionItems: List<MenuItemType>, onClick: (MenuItemType) -> Unit) {
    // Remembered so the same interaction source is kept across recompositions of the bar.
    val interactionSource = remember { MutableInteractionSource() }

    // The bar is hidden entirely, not just emptied, while the home destination id matches any of
    // these three ids.
    val fragmentsToHide = arrayOf(
        R.id.playerParentFragment,
        R.id.manageProfilesFragment,
        R.id.loginFragment
    )

    if (!fragmentsToHide.toList().contains(GlobalState.homeFragmentIdState.value)) {
        val primaryColor = colorResource(id = R.color.colorPrimary)

        // The clickable with an empty handler makes the whole bar a tap target, so taps on the
        // gaps between items land on the bar and do nothing.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .navigationBarsPadding()
                .clickable(interactionSource) {}
                .background(primaryColor),
            contentAlignment = Alignment.Center
        ) {
            // On tablets the row takes 80% of the width, and the Box's center alignment leaves
            // equal margins on both sides.
            Row(
                modifier = Modifier
                    .testTag("navBarOptions")
                    .fillMaxWidth(if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.8f else 1f)
                    .background(primaryColor.copy(alpha = 0.6f)),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selection match ignores case, so a selected abbreviation "home" highlights
                // an item whose abbreviation is "HOME". While the side menu is open, no regular
                // item is highlighted.
                menuOptionItems.forEach { item ->
                    val isSelected = GlobalState.selectedMenuItemState.value.abbreviation.uppercase() == item.abbreviation.uppercase()
                    BottomBarItem(
                        modifier = Modifier.weight(1f),
                        menuItem = item,
                        onClick = { onClick(item) },
                        isSelected = isSelected && !GlobalState.sideMenuOpenState.value,
                    )
                }
                // Always appended last and highlighted exactly when the side menu is open. Every
                // item has weight 1, so three menu items give four equal slots.
                BottomBarItem(
                    modifier = Modifier.weight(1f),
                    menuItem = MenuItemType.SIDEMENU,
                    onClick = { onClick(MenuItemType.SIDEMENU) },
                    isSelected = GlobalState.sideMenuOpenState.value,
                )
            }
        }
    }
}

@Composable
fun BottomBarItem(
    modifier: Modifier,
    menuItem: MenuItemType,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    // The preference is read on each call and defaults to false, so the mobile layout is used
    // unless the flag has been stored as true.
    if(PrefsHelper.getPrefs().getBoolean("isTablet", false)){
        BottomBarTablet(modifier, menuItem, onClick, isSelected)
    }else{
        BottomBarMobile(modifier, menuItem, onClick, isSelected)
    }
}

@Composable
fun BottomBarMobile(
    modifier: Modifier,
    menuItem: MenuItemType,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    // Selected items use the primary text color and all others the secondary one. The same color
    // tints both the icon and the label.
    val colorPrimary = colorResource(id = R.color.textColorPrimary)
    val colorSecondary = colorResource(id = R.color.textColorSecondary)
    val color = if(isSelected) colorPrimary else colorSecondary

    // The ripple modifier comes before the padding, so the touch and ripple area includes the
    // padded space around the content.
    Column(
        modifier = modifier
            .clickableWithRipple(enabled = true) { onClick() }
            .wrapContentHeight()
            .wrapContentWidth()
            .padding(vertical = 8.dp)
            .padding(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // Only one visual is drawn above the label. An icon resource wins over icon text, and with
        // neither an 8dp spacer is drawn. The let block returns a non-null Unit, so the elvis
        // branches run only when iconRes is null.
        menuItem.iconRes?.let { icon ->

            val painter: Painter = painterResource(id = icon.toInt())
            // The description is built only when a string resource exists. Otherwise it stays null
            // and the icon is not described.
            val contentDescription: String? = menuItem.stringRes?.let {
                stringResource(id = it.toInt())
            }

            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(20.dp),
                tint = color,
            )
            // With a zero-height spacer, drawable icons sit directly on the label. Text icons get
            // 8dp of space instead.
            Spacer(Modifier.height(0.dp))
        } ?: menuItem.iconText?.let { text ->
            Text(
                text = text,
                color = color,
                fontSize = if (text == "\u2630") 16.sp else 20.sp,
                fontFamily = iconsFontFamily,
            )

            // That one glyph is drawn at 16sp, and every other icon text at 20sp.
            Spacer(Modifier.height(8.dp))
        } ?: Spacer(Modifier.height(8.dp))

        /** TEXT */
        val stringText: String = menuItem.stringText ?: stringResource(id = menuItem.stringRes ?: R.string.no_info)

        // minLines and maxLines are both 2, so every label takes the same height and icons stay
        // level across the bar, even for one-word labels.
        Text(
            text = stringText,
            color = color,
            fontSize = 12.sp,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 2,
            minLines = 2
        )
    }
}

@Composable
fun BottomBarTablet(
    modifier: Modifier,
    menuItem: MenuItemType,
    onClick: () -> Unit,
    isSelected: Boolean
) {
    // The colors are chosen the same way as in the mobile layout.
    val colorPrimary = colorResource(id = R.color.textColorPrimary)
    val colorSecondary = colorResource(id = R.color.textColorSecondary)
    val color = if(isSelected) colorPrimary else colorSecondary

    // Here the icon and label sit side by side. The width and height wrappers come before the
    // clickable, so the clickable and both paddings apply to the wrapped content.
    Row(
        modifier = modifier
            .wrapContentHeight()
            .wrapContentWidth()
            .clickableWithRipple(enabled = true) { onClick() }
            .padding(horizontal = 16.dp, vertical = 16.dp)
            .padding(vertical = 8.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        /** ICON */
        menuItem.iconRes?.let { icon ->
            val painter: Painter = painterResource(id = icon.toInt())
            // As on mobile, the icon is described only when the item has a string resource.
            val contentDescription: String? = menuItem.stringRes?.let {
                stringResource(id = it.toInt())
            }
            // Unlike the mobile layout, there is no elvis chain here, so an item with both an icon
            // resource and icon text shows both.
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.size(30.dp),
                tint = color
            )
            Spacer(Modifier.height(8.dp))
        }

        /** CUSTOM ICON */
        menuItem.iconText?.let { iconText ->
            Text(
                text = iconText,
                color = color,
                fontSize = 20.sp,
                fontFamily = iconsFontFamily
            )
            Spacer(Modifier.height(8.dp))
        }

        /** TEXT */
        Spacer(Modifier.width(16.dp)) // space between icon/text and label
        // The label text comes from stringText first, then stringRes, then the no_info string.
        val stringText: String = menuItem.stringText ?: stringResource(id = menuItem.stringRes ?: R.string.no_info)

        // No minLines is set here, so tablet labels may use one or two lines.
        Text(
            text = stringText,
            color = color,
            fontSize = smallTextSize,
            fontFamily = mediumFontFamily,
            textAlign = TextAlign.Center,
            maxLines = 2
        )
    }
}
