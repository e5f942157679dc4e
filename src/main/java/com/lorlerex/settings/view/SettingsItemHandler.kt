/*
 * Turns a tapped settings item into a dialog by writing an AppDialog into GlobalState.dialogState.
 * VERSION, HELP and MODEL get an information message with a single OK button, filled from the
 * package info, the help URL or the device build fields. Every other item gets a radio list of
 * language choices, preselected from the stored preference. Its Save button runs
 * SettingsSelectionAction with the shared selection state, and its Cancel button only closes the
 * dialog.
 */
package com.lorlerex.settings.view

import android.os.Build
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import app.crash.GlobalState
import dialog.AppDialog
import app.prefs.PrefsHelper
import com.lorlerex.common.data.models.SettingsItem
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.ui.composables.appdialog.DialogButton
import com.lorlerex.common.ui.composables.appdialog.DialogText
import com.lorlerex.common.ui.composables.appdialog.DialogTitle
import com.lorlerex.common.ui.composables.appdialog.MessageType
import com.lorlerex.common.ui.composables.appdialog.RadioDialogType
import cy.com.cyta.cytavisiongo.R
import java.util.Locale

/**
 * Curried: called as SettingsItemHandler(fragment)(item), so a click handler can be built once per
 * fragment and then reused for every item.
 */
val SettingsItemHandler = { fragment: SettingsFragment ->
    { item: SettingsItem ->
        when (item) {
            SettingsItem.VERSION,  SettingsItem.HELP,  SettingsItem.MODEL -> {
                // Assigning a new AppDialog replaces whatever dialog state was held before.
                GlobalState.dialogState.value = AppDialog(
                    type = MessageType,
                    title = DialogTitle(text = fragment.getString(item.title)),
                    message = when (item) {
                        SettingsItem.VERSION -> {
                            val context = fragment.requireContext()
                            // Flags 0 request only the basic package info; a null versionName is
                            // shown as an empty string.
                            DialogText(
                                text = context.packageManager.getPackageInfo(
                                    context.packageName,
                                    0
                                ).versionName.orEmpty(),
                                fontSize = getTitleTextSize(),
                                textAlign = TextAlign.Start
                            )
                        }

                        SettingsItem.HELP -> {
                            val url = fragment.getString(R.string.urls_settings_help)
                            // The URL is both the visible text and the value of a "URL" annotation
                            // covering the whole string; for a 30-character URL the annotation
                            // spans offsets 0 to 30.
                            val annotatedString = buildAnnotatedString {
                                withStyle(SpanStyle(fontSize = getTitleTextSize())) {
                                    append(url)
                                }
                                addStringAnnotation("URL", url, 0, url.length)
                            }

                            // The plain text stays empty because the link is carried by
                            // clickableText with isClickable set.
                            DialogText(
                                text = "",
                                fontSize = getTitleTextSize(),
                                textAlign = TextAlign.Start,
                                clickableText = annotatedString,
                                isClickable = true
                            )
                        }

                        SettingsItem.MODEL -> DialogText(text = StringBuilder().apply {
                            // Only the manufacturer's first character is title-cased, using the
                            // default locale: for example, manufacturer "acme" and model "X1" give
                            // "Acme X1".
                            append(Build.MANUFACTURER.replaceFirstChar {
                                if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString()
                            })
                            append(" ")
                            append(Build.MODEL)

                        }.toString(), fontSize = getTitleTextSize(), textAlign = TextAlign.Start)

                        else -> DialogText(text = "")
                    },
                    positiveButton = DialogButton(fragment.getString(R.string.gen_ok)),
                    onPositiveClick = { fragment.closeDialog() },
                    onNegativeClick = { fragment.closeDialog() },
                )
            }

            else -> {
                // Order is el then en. Subtitles get [el, en, off], and app language and audio get
                // [el, en]. selectedIndex is looked up in item.radioOptions, so those must line up
                // index by index with dialogOptions.
                val languages = arrayListOf(
                    fragment.getString(R.string.el),
                    fragment.getString(R.string.en)
                )
                // The + makes a new list, so languages itself stays at two entries.
                val dialogOptions = when (item) {
                    SettingsItem.LANGUAGE, SettingsItem.AUDIO -> languages
                    // Off last, as the codes the choice is saved under (el, en, off) and radioOptions.
                    else -> languages + fragment.getString(R.string.player_off)
                }
                // indexOfFirst returns -1 when the preference is null or matches no entry in
                // radioOptions; for LANGUAGE and AUDIO that -1 is passed on unchanged.
                val selectedIndex =
                    when (item) {
                        SettingsItem.LANGUAGE -> {
                            item.radioOptions.indexOfFirst {
                                // The preference is read again for each option compared, not once
                                // before the search.
                                it == PrefsHelper.getStringPref(
                                    "appLanguage",
                                    null
                                )
                            }

                        }

                        SettingsItem.AUDIO -> {
                            item.radioOptions.indexOfFirst {
                                it == PrefsHelper.getStringPref(
                                    "profileAudioLanguage",
                                    null
                                )
                            }
                        }
                        SettingsItem.SUBTITLE -> {
                            // Without a stored subtitle language the third option is selected
                            item.radioOptions.indexOfFirst {
                                // A stored value that is not in radioOptions also gives -1 and so
                                // falls back to index 2.
                                it == PrefsHelper.getStringPref(
                                    "profileSubtitleLanguage",
                                    null
                                )
                            }
                                .takeIf { it != -1 }
                                ?: 2
                        }

                        else -> 0
                    }
                // The same state object goes to both the radio dialog and SettingsSelectionAction,
                // so Save sees whatever index the state holds when it is clicked.
                val mutableIndex = mutableIntStateOf(selectedIndex)
                // Cancel only closes the dialog and saves nothing; only the positive action
                // receives the item and the selection.
                GlobalState.dialogState.value = AppDialog(
                    type = RadioDialogType(
                        dialogOptions,
                        mutableIndex
                    ),
                    title = DialogTitle(text = fragment.getString(item.title)),
                    positiveButton = DialogButton(fragment.getString(R.string.gen_save)),
                    negativeButton = DialogButton(fragment.getString(R.string.gen_cancel)),
                    onPositiveClick = SettingsSelectionAction(
                        fragment,
                        item,
                        mutableIndex
                    ),
                    onNegativeClick = { fragment.closeDialog() },
                )
            }
        }
    }
}
