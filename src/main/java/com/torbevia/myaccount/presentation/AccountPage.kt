/*
 * Draws the account screen in Compose from the UI state, plus two background wrappers. AccountPage
 * turns the state's option items into label and callback pairs. It places them between fixed
 * leading and trailing entries, then draws each pair as one rounded row whose click runs that
 * callback. AppBackground.Main does not draw its background art: it only passes the art's id to
 * its content. A caller can hand that id to TvBackground.Home, which draws the art cropped behind
 * its own content.
 */
package com.torbevia.myaccount.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/** The app's screen background: its main colour, handing the background art on to the content. */
object AppBackground {
    @Composable
    fun Main(modifier: Modifier = Modifier, content: @Composable (drawableResId: Int) -> Unit) {
        // The Box paints only the primary colour. The art id R.drawable.bg_app_main is just handed
        // to content, which decides where it is drawn.
        Box(modifier.background(colorResource(R.color.colorPrimary))) { content(R.drawable.bg_app_main) }
    }
}

/** The home background: the given art behind the content. */
object TvBackground {
    @Composable
    fun Home(modifier: Modifier = Modifier, drawableResId: Int, content: @Composable () -> Unit) {
        Box(modifier) {
            // matchParentSize sizes the image to the Box after the content is measured, so the art
            // never enlarges the Box. Crop fills that area and trims the overflow, keeping the
            // art's aspect ratio.
            Image(painterResource(drawableResId), null, Modifier.matchParentSize(), contentScale = ContentScale.Crop)
            content()
        }
    }
}

/**
 * The account page: the subscriber's name, then the account's own entries (e-mail, password, my
 * list, downloads), the options the configuration gives (MyAccountFragment fills them), help, FAQ
 * and log out, one row each.
 */
@Composable
fun AccountPage(
    state: State<MyAccountUiState>,
    onClickHelp: () -> Unit,
    onClickFaqLink: () -> Unit,
    onClickChangePassword: () -> Unit,
    onClickEditEmail: () -> Unit,
    onMyListClick: () -> Unit,
    onDownloadsClick: () -> Unit,
    onLogout: () -> Unit,
    onClickSubscriptions: () -> Unit,
    onClickPurchases: () -> Unit,
    onClickActivePurchases: () -> Unit,
    onClickBillingHistory: () -> Unit,
) {
    // Any option other than the three named ones falls to the else branch, so every further
    // OptionItem value opens billing history.
    val options = state.value.optionItemList.map { item ->
        item.stringRes to when (item) {
            OptionItem.SUBSCRIPTIONS -> onClickSubscriptions
            OptionItem.PURCHASES -> onClickPurchases
            OptionItem.ACTIVE_PURCHASES -> onClickActivePurchases
            else -> onClickBillingHistory
        }
    }
    // Rows come in this order: four fixed account entries, then the configured options in list
    // order, then help, FAQ and log out. For example, two options give 4 + 2 + 3 = 9 rows.
    val entries = listOf(
        R.string.ma_edit_changeEmail to onClickEditEmail,
        R.string.ma_edit_changePassword to onClickChangePassword,
        R.string.gen_my_list to onMyListClick,
        R.string.gen_my_downloads to onDownloadsClick,
    ) + options + listOf(
        R.string.ma_help_center to onClickHelp,
        R.string.ma_faq to onClickFaqLink,
        R.string.ma_log_out to onLogout,
    )
    // The column scrolls because the row count depends on the option list and can exceed the
    // screen.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        // Reading state.value during composition subscribes this composable to the state, so a new
        // UI state redraws the name and the rows.
        Text(
            text = state.value.userName.value,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
            color = colorResource(R.color.textColorSecondary),
            fontSize = getTitleTextSize(),
            fontFamily = mediumFontFamily
        )
        // The padding before background is the outer gap between rows. The padding after clickable
        // is inner space, so the click area covers the whole rounded box, not just the text.
        entries.forEach { (label, onClick) ->
            Text(
                text = stringResource(label),
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 4.dp)
                    .fillMaxWidth()
                    .background(colorResource(R.color.colorPrimaryVariant), RoundedCornerShape(12.dp))
                    .clickable(onClick = onClick)
                    .padding(horizontal = 24.dp, vertical = 20.dp),
                color = colorResource(R.color.textColorPrimary),
                fontSize = getBodyMediumTextSize(),
                fontFamily = mediumFontFamily
            )
        }
    }
}
