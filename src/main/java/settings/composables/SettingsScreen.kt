/*
 * Shows a list of settings as full-width rectangular buttons in a lazily built, scrollable column,
 * and passes each tap back to the caller as the chosen SettingsItem. SettingsScreen hands its
 * arguments straight to SettingsContent. SettingsContent builds one SettingsDialogItem per entry,
 * and that button takes its inner layout from SettingsDialogItemRowContent. SettingsPlainItem is a
 * separate, mostly non-clickable label and value row. It fills the value from the installed
 * package version, the device build fields, a help URL or the login name in GlobalState. Both item
 * composables read the "isTablet" preference and use half the width when it is true.
 */
package settings.composables

import android.os.Build

import androidx.compose.foundation.background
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import app.crash.GlobalState
import app.prefs.PrefsHelper

import com.lorlerex.common.data.models.SettingsItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.subtitleTextSize
import com.lorlerex.common.extensions.titleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.common.globaldialog.UrlClickAction
import com.lorlerex.common.ui.extensions.clickableWithRipple

import cy.com.cyta.cytavisiongo.R

import kotlinx.coroutines.flow.MutableStateFlow

import java.util.Locale

@Composable
fun SettingsContent(
    settingsList: List<SettingsItem>,
    onSettingSelected: (SettingsItem) -> Unit
) {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Padding comes before background, so the primary colour is drawn only inside the 12dp
        // side margins. The 30dp bottom content padding leaves room below the last item.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 12.dp)
                .background(colorResource(R.color.colorPrimary)),
            contentPadding = PaddingValues(bottom = 30.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // No key is given, so items are tracked by position. Each click lambda captures its
            // own setting, so the callback gets the exact entry that was tapped.
            items(settingsList) { setting ->
                SettingsDialogItem(item = setting, onClick = { onSettingSelected(setting) })
            }
        }
    }
}

/**
 * The default colours are resolved from resources when the function is called, and callers may
 * pass their own container and content colours.
 */
@Composable
fun SettingsDialogItem(
    item: SettingsItem,
    containerColor: Color = colorResource(R.color.colorPrimaryVariant),
    contentColor: Color = colorResource(R.color.textColorPrimary),
    onClick: () -> Unit
) {
    val colors =
        ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)
    Column(
        modifier = Modifier
            .fillMaxWidth(if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.5f else 1f)
            .height(dimensionResource(R.dimen.edit_profile_option_height))
            .padding(4.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The button fills the column, which is the dimension-resource height minus the 4dp
        // padding on each side.
        Button(
            colors = colors,
            modifier = Modifier.fillMaxSize(),
            shape = RectangleShape,
            onClick = onClick
        ) {
            SettingsDialogItemRowContent(item)
        }
    }
}

@Composable
fun SettingsPlainItem(item: SettingsItem) {
    val context = LocalContext.current
    Row(
        modifier = Modifier
            .fillMaxWidth(if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) 0.5f else 1f)
            .padding(horizontal = 4.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only USER gets a colon appended to its title resource. Every other item shows the bare
        // title.
        val title =
            stringResource(item.title) + if (item == SettingsItem.USER) ":" else ""
        Text(
            text = title,
            color = colorResource(R.color.textColorPrimary),
            fontSize = subtitleTextSize,
            fontFamily = mediumFontFamily
        )
        Spacer(modifier = Modifier.Companion.width(8.dp))
        val accentColor = colorResource(R.color.colorAccent)
        val linkText = buildAnnotatedString {
            when (item) {
                SettingsItem.VERSION -> {
                    // Flags 0 asks for the basic package info only. Its versionName becomes the
                    // shown value.
                    val version = context.packageManager.getPackageInfo(context.packageName, 0)
                    withStyle(SpanStyle(fontSize = titleTextSize)) { append(version.versionName) }
                }

                SettingsItem.MODEL -> withStyle(SpanStyle(fontSize = titleTextSize)) {
                    // The first letter of the manufacturer is title-cased in the default locale
                    // and the model follows after a space. For example, manufacturer "acme" and
                    // model "X1" give "Acme X1".
                    append(
                        "${
                            Build.MANUFACTURER.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            }
                        } ${Build.MODEL}"
                    )
                }

                SettingsItem.HELP -> {
                    // The help URL is drawn in the accent colour. It is also tagged "URL" over its
                    // whole length, from 0 to its length, so the text itself carries the link
                    // target that UrlClickAction receives.
                    val urlsSettingsHelp = context.getString(R.string.urls_settings_help)
                    withStyle(
                        SpanStyle(
                            color = accentColor,
                            fontSize = titleTextSize
                        )
                    ) {
                        append(urlsSettingsHelp)
                    }
                    addStringAnnotation(
                        tag = "URL",
                        annotation = urlsSettingsHelp,
                        start = 0,
                        end = urlsSettingsHelp.length
                    )
                }

                SettingsItem.USER -> {
                    withStyle(SpanStyle(fontSize = titleTextSize)) {
                        // The global flow is cast to MutableStateFlow and its current value is
                        // read. A null profile or a null loginName shows an empty string. Items
                        // not matched by the when branches get empty value text.
                        val value =
                            (GlobalState.selectedItemStateFlow as MutableStateFlow<ProfileItemUI?>).value
                        append(value?.loginName.orEmpty())
                    }
                }

                else -> {}
            }
        }
        // Only HELP gets a click handler. The action is remembered with linkText and context as
        // keys, so it is rebuilt when either changes. Other items get the plain, empty Modifier.
        val innerModifier = if (item == SettingsItem.HELP) {
            val urlClickAction = remember(linkText, context) { UrlClickAction(linkText, context, 0) }
            Modifier.Companion.clickableWithRipple(enabled = true) { urlClickAction.invoke() }
        } else {
            Modifier.Companion
        }
        // Values longer than two lines are cut off.
        Text(
            modifier = innerModifier,
            text = linkText,
            color = colorResource(R.color.textColorSecondary),
            fontSize = subtitleTextSize,
            fontFamily = regularFontFamily,
            maxLines = 2
        )
    }
}

@Composable
fun SettingsScreen(
    settingsList: List<SettingsItem>,
    onSettingSelected: (SettingsItem) -> Unit
) {
    // Passes the list and callback through unchanged, so any layout change belongs in
    // SettingsContent.
    SettingsContent(
        settingsList,
        onSettingSelected,
    )
}
