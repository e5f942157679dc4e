/*
 * Builds the edit-profile screen as a lazy column of option groups, plus a themed switch that
 * keeps its own checked state. EditProfileScreenNew only forwards to EditProfileContentNew. On
 * each recomposition, that function syncs the switch flag in the shared ui state from the saved
 * default profile id. It then groups the options by style and hands the groups, the state and a
 * shared selected-index holder to OptionsListContent.
 */
package com.lorlerex.profile.presentation.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.profile.presentation.EditProfileUiState
import app.prefs.PrefsHelper

import cy.com.cyta.cytavisiongo.R

@Composable
fun EditProfileContentNew(
    uiState: MutableState<EditProfileUiState>,
    onOptionClicked: (OptionItem) -> Unit
) {
    // Remembered so the selection survives recomposition; -1 matches no list position.
    val selectedItemIndex = remember { mutableIntStateOf(-1) }
    // Written into the shared state during composition, so it is recomputed whenever this function
    // recomposes, and it is true only when the stored default id equals the selected profile's id.
    uiState.value.switchValue.value =
        PrefsHelper.getStringPref("defaultProfileId", null) == uiState.value.selectedProfile.value.id
    // Options without a style are dropped first, so the non-null assertion cannot throw. The
    // groups keep the order in which each style first appears.
    val optionItems = uiState.value.optionsList.filter { it.style != null }.groupBy { it.style!! }
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(R.color.colorPrimary))
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        OptionsListContent(optionItems, uiState, onOptionClicked, selectedItemIndex)

    }
}

@Composable
fun EditProfileScreenNew(
    uiState: MutableState<EditProfileUiState>,
    onOptionClicked: (OptionItem) -> Unit
) {
    EditProfileContentNew(uiState = uiState, onOptionClicked = onOptionClicked)
}

@Composable
fun EditProfilesSwitch(modifier: Modifier, checked: Boolean, onValueChange: (Boolean) -> Unit) {
    // Seeded from the parameter only on first composition, because remember has no key; later
    // values of checked from the caller do not reset it.
    var checked by remember { mutableStateOf(checked) }

    val colors = SwitchDefaults.colors(
        checkedThumbColor = colorResource(id = com.landevan.locpush.R.color.white),
        uncheckedThumbColor = colorResource(id = R.color.colorSecondaryVariant),
        uncheckedBorderColor = colorResource(id = R.color.white_80),
        checkedTrackColor = colorResource(id = R.color.colorAccent)
    )
    Switch(
        checked = checked,
        onCheckedChange = { value ->
            checked = value
            onValueChange.invoke(value)
        },
        modifier = modifier,
        colors = colors
    )
}
