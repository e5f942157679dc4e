/*
 * Builds the login entry screen: a full-screen cropped background image, a logo with a welcome
 * line, and two buttons for logging in or continuing as a guest, laid out one way on tablets and
 * another on phones. The login button opens nothing itself; it sets the caller's flag to true, and
 * an effect in LoginScreen then starts a view intent for the login URL and sets the flag back to
 * false. While the flag is true the splash content is left out of the composition. Every
 * composition of SplashUI reads a stored boolean to choose the tablet or phone layout.
 */
package com.lorlerex.login.presentation.composables

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.composables.ActionIconButton
import com.lorlerex.common.ui.composables.IconGravity
import cy.com.cyta.cytavisiongo.R

/**
 * Holds no state of its own: the caller keeps showLoginWebView and must pass back whatever
 * onShowLoginWebViewChanged reports, or neither the effect nor the splash will react.
 */
@Composable
fun LoginScreen(
    loginUrl: String,
    showLoginWebView: Boolean,
    onShowLoginWebViewChanged: (Boolean) -> Unit,
    onLoginSuccess: (Boolean) -> Unit,
    onGuestClick: () -> Unit,
) {
    val context = LocalContext.current

    // Opens the login page when requested
    LaunchedEffect(showLoginWebView) {
        if (showLoginWebView) {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(loginUrl)))
            onShowLoginWebViewChanged(false)
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorSecondary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // From the click until the reset, the column shows only its background color.
        if (!showLoginWebView) {
            SplashUI(
                modifier = Modifier.fillMaxSize(),
                onLoginClick = { onShowLoginWebViewChanged(true) },
                onGuestClick = onGuestClick
            )
        }
    }
}

@Composable
fun SplashUI(
    modifier: Modifier,
    onLoginClick: () -> Unit,
    onGuestClick: () -> Unit
) {
    // BackgroundUi is declared first, so it is drawn under the content that follows.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {

        // matchParentSize sizes the image to the Box after the other children are measured, so the
        // image cannot change the Box's size.
        BackgroundUi(modifier = Modifier.matchParentSize())

        // A missing key reads as false, so the phone layout is the default.
        val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

        if (isTablet) {
            SplashUiTablet(
                onLoginClick = onLoginClick,
                onGuestClick = onGuestClick
            )
        } else {
            SplashUiMobile(
                onLoginClick = onLoginClick,
                onGuestClick = onGuestClick
            )
        }
    }
}

@Composable
fun SplashUiMobile(
    onLoginClick: () -> Unit,
    onGuestClick: () -> Unit,
) {
    // SpaceBetween pushes the header group to the top and the buttons to the bottom, inside 40dp
    // of vertical padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 8.dp, vertical = 40.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // HeaderUi emits its image, text and spacers with no container of its own, so this column
        // keeps them together as one block for SpaceBetween.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Gives the logo 30% of the available width. For example, a 360dp-wide screen minus
            // 16dp of horizontal padding leaves 344dp, so the logo is about 103dp wide.
            HeaderUi(modifier = Modifier.fillMaxWidth(0.3f))
        }

        FooterButtonsMobile(onLoginClick = onLoginClick, onGuestClick = onGuestClick)
    }
}

@Composable
fun SplashUiTablet(
    onLoginClick: () -> Unit,
    onGuestClick: () -> Unit,
) {
    // Header and buttons form a single block, centered vertically and aligned to the start edge
    // with a 64dp inset.
    Column(
        modifier = Modifier.fillMaxSize().padding(start = 64.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // A plain Modifier leaves the logo at its intrinsic size.
        HeaderUi(modifier = Modifier)

        FooterButtonsTablet(onLoginClick = onLoginClick, onGuestClick = onGuestClick)
    }
}

/**
 * The caller's layout decides the arrangement, because the four children are placed straight into
 * it.
 */
@Composable
fun HeaderUi(modifier: Modifier) {

    Image(
        painter = painterResource(id = R.drawable.application_logo),
        contentDescription = stringResource(id = R.string.gen_application_logo),
        modifier = modifier
    )

    Spacer(modifier = Modifier.height(32.dp))

    // Joins the welcome title and the app name with one space.
    Text(
        text = "${stringResource(id = R.string.login_welcome_title)} ${stringResource(id = R.string.app_name)}",
        color = colorResource(id = R.color.textColorPrimary),
        fontSize = getBodyLargeTextSize(),
        fontFamily = mediumFontFamily
    )

    Spacer(modifier = Modifier.height(32.dp))
}

@Composable
fun FooterButtonsMobile(
    onLoginClick: () -> Unit,
    onGuestClick: () -> Unit
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        // The login button shows a person icon before its label.
        ActionIconButton(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(42.dp),
            onClick = onLoginClick,
            painter = painterResource(id = R.drawable.ic_baseline_person_24),
            gravity = IconGravity.TextStart,
            height = 42.dp,
            label = stringResource(id = R.string.gen_login),
            labelSize = getTitleTextSize()
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Unlike the login button, this one passes no icon and draws a 1dp white border.
        ActionIconButton(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .height(42.dp),
            onClick = onGuestClick,
            gravity = IconGravity.TextStart,
            height = 42.dp,
            labelColor = colorResource(id = R.color.transparent),
            label = stringResource(id = R.string.lf_login_guest_btn),
            labelSize = getTitleTextSize(),
            border = BorderStroke(1.dp, colorResource(id = R.color.white))
        )
    }
}

@Composable
fun FooterButtonsTablet(
    onLoginClick: () -> Unit,
    onGuestClick: () -> Unit
) {
    Row(
        modifier = Modifier.wrapContentWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Inside a wrapContentWidth row, the fraction is taken from the maximum width offered to
        // the row. On an 800dp-wide screen, that makes the button 160dp wide.
        ActionIconButton(
            modifier = Modifier
                .fillMaxWidth(0.2f)
                .height(42.dp),
            onClick = onLoginClick,
            painter = painterResource(id = R.drawable.ic_baseline_person_24),
            gravity = IconGravity.TextStart,
            height = 42.dp,
            label = stringResource(id = R.string.gen_login),
            labelSize = getSubtitleTextSize()
        )

        Spacer(modifier = Modifier.width(16.dp))

        ActionIconButton(
            modifier = Modifier
                .wrapContentWidth()
                .height(42.dp),
            onClick = onGuestClick,
            gravity = IconGravity.TextStart,
            height = 42.dp,
            labelColor = colorResource(id = R.color.transparent),
            label = stringResource(id = R.string.lf_login_guest_btn),
            labelSize = getSubtitleTextSize(),
            border = BorderStroke(1.dp, colorResource(id = R.color.white))
        )
    }
}

@Composable
fun BackgroundUi(modifier: Modifier) {
    // Crop scales the image until it fills the bounds, keeps its aspect ratio, and trims the
    // overflow around the center. The null description marks the image as decorative.
    val background = painterResource(id = R.drawable.login_background)

    Image(
        painter = background,
        contentDescription = null,
        modifier = modifier,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop
    )
}
