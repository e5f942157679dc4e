/*
 * Shows an account screen built from a MyAccountUiState: a centred header with the user name, then
 * a scrolling list with one tappable card per option item. MyAccountScreen reads the state,
 * MyAccountContent turns the option list into lazy rows, and MyAccountItem draws each row. The
 * same onClick callback is passed down unchanged, so a tap on any row hands that row's OptionItem
 * back to the caller.
 */
@file:JvmName("MyAccountScreenKt")

package myaccount

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape

import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.getTitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.torbevia.myaccount.presentation.MyAccountUiState

import cy.com.cyta.cytavisiongo.R

/**
 * Only the rows currently on screen are composed; an empty list draws an empty area that still
 * takes the full size.
 */
@Composable
fun MyAccountContent(optionItems: List<OptionItem>, onClick: (OptionItem) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top
    ) {
        // No key is given, so rows are tracked by their position in the list rather than by item
        // identity.
        items(optionItems) { optionItem ->
            MyAccountItem(optionItem, onClick)
        }
    }
}

@Composable
fun MyAccountItem(optionItem: OptionItem, onClick: (OptionItem) -> Unit) {
    // The row is padded, full width, on a colorPrimaryVariant card with 12dp corners, and clickable.
    Row(
        Modifier
            .padding(horizontal = 16.dp, vertical = 4.dp)
            .fillMaxWidth()
            .background(colorResource(id = R.color.colorPrimaryVariant), RoundedCornerShape(12.dp))
            .clickable(onClick = { onClick.invoke(optionItem) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both the Text and its parent Row are clickable; a tap on the text is taken by the Text's
        // own handler, so onClick still runs once per tap.
        Text(
            text = stringResource(optionItem.stringRes),
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .clickable(onClick = { onClick.invoke(optionItem) }),
            color = colorResource(id = R.color.textColorPrimary),
            fontSize = getBodyMediumTextSize(),
            fontFamily = mediumFontFamily
        )
    }
}

@Composable
fun MyAccountScreen(
    uiState: State<MyAccountUiState>, onClick: (OptionItem) -> Unit
) {
    // The header row and the option list stack from the top on the colorPrimary background.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.colorPrimary)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Reading uiState.value here, during composition, makes the screen recompose whenever
            // the State is given a new value.
            Text(
                text = uiState.value.userName.value,
                color = colorResource(R.color.textColorSecondary),
                fontSize = getTitleTextSize(),
                fontFamily = mediumFontFamily
            )
        }

        MyAccountContent(uiState.value.optionItemList, onClick)
    }
}
