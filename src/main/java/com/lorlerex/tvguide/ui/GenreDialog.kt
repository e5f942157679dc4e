/*
 * Presents a genre picker as a modal bottom sheet. GenreScreen shows the sheet while the UI
 * state's visibility flag is true, GenreContent lists the names in a lazy column, and GenreItem
 * draws one bordered, clickable row per name. A click goes back up as the genre name, and
 * GenreScreen turns it into an index in reOrderedList before calling its own onClick. The
 * file-level opt-in covers the experimental insets and sheet APIs used below.
 */
@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class, androidx.compose.material3.ExperimentalMaterial3Api::class)

package com.lorlerex.tvguide.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsIgnoringVisibility
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.lorlerex.common.extensions.getBodyLargeTextSize
import com.lorlerex.common.extensions.hideKeyboard
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.tvguide.TvGuideUiState
import cy.com.cyta.cytavisiongo.R

@Composable
fun GenreContent(selectedGenre: String, genres: List<String>, modifier: Modifier, onClick: (String) -> Unit)
{
    val listState = rememberLazyListState()
    val windowInsetsPaddingValues: Dp
    // Above Android P no bottom padding is added. On P and older, the list is padded by the
    // navigation bar height, taken even when the bar is hidden, so the last genre is not drawn
    // beneath it.
    if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.P) {
        windowInsetsPaddingValues = 0.dp
    }
    else{
        windowInsetsPaddingValues = WindowInsets.navigationBarsIgnoringVisibility
            .asPaddingValues().calculateBottomPadding()

    }
    LazyColumn(modifier = modifier.fillMaxSize().padding(bottom = windowInsetsPaddingValues).padding(horizontal = 8.dp),
        state = listState) {
        items(genres){ item ->
            GenreItem(selectedGenre, item, onClick = onClick)

        }
    }

}
@Composable
fun GenreItem(selectedGenre: String, genreName: String, onClick: (String) -> Unit){
    // The border is accented only for the row whose name equals selectedGenre exactly.
    val color = if(selectedGenre == genreName) colorResource(id = R.color.colorAccent) else colorResource(id = R.color.colorSecondaryVariant)
    // Modifier order matters: the 4dp vertical padding spaces rows apart outside the border, the
    // bordered box is the click area, and the final 12dp padding sits inside the border around the
    // text.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).border(1.dp, color, RoundedCornerShape(12.dp)).clickable {
            onClick(genreName)
        }.padding(12.dp)
    ) {
        Text(text = genreName, color = colorResource(id = com.landevan.locpush.R.color.white),
            fontSize = getBodyLargeTextSize(),
            fontFamily = regularFontFamily)
    }
}

    @Composable
    fun GenreScreen(uiState: State<TvGuideUiState>,
                    onClick: (Int) -> Unit) {
        val context = LocalContext.current
        val view = LocalView.current
        // With partial expansion allowed, the sheet can rest half open before it is dragged to
        // full height.
        val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
        // Setting the flag elsewhere opens the sheet; dismissing sets it back to false and hides
        // the keyboard for the current view.
        if (uiState.value.isGenreScreenVisible.value) {
            // A clicked name is mapped to the first reOrderedList entry with that name, so if
            // names repeat, the first match's index is reported.
            ModalBottomSheet(
                onDismissRequest = {
                    uiState.value.isGenreScreenVisible.value = false
                    context.hideKeyboard(view)
                },
                modifier = Modifier.fillMaxSize(),
                sheetState = sheetState,
                containerColor = colorResource(id = R.color.colorPrimary),
                content = {
                    GenreContent(
                        selectedGenre = uiState.value.selectedGenreName.value,
                        genres = uiState.value.reOrderedList.map { it.name.orEmpty() },
                        modifier = Modifier
                            .fillMaxWidth()
                    ) { genreName ->
                        onClick(uiState.value.reOrderedList.indexOfFirst { it.name == genreName })
                    }
                }
            )
        }
    }
