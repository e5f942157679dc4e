/*
 * Shows a horizontal row of days, each as a day number above a weekday label, with the selected
 * day in the accent colour. DatesRow splits each date string and passes both lines to DateText,
 * which reports clicks through onDayClicked. The caller owns the selection: a click only reports
 * an index, and the highlight and scroll change once a new selectedIndex comes back in.
 */
package com.lorlerex.tvguide.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.TextUnit
import com.lorlerex.common.extensions.getDescriptionTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import cy.com.cyta.cytavisiongo.R

/**
 * The whole text is the click target; the weekday line uses the smaller description size instead
 * of the default subtitle size.
 */
@Composable
fun DateText(
    modifier: Modifier,
    text: String,
    color: Color,
    fontSize: TextUnit = getSubtitleTextSize(),
    onClick: () -> Unit
) {
    Text(
        text = text, modifier = modifier.clickable {
            onClick()
        },
        color = color,
        fontSize = fontSize,
        fontFamily = mediumFontFamily
    )
}

@Composable
fun DatesRow(
    modifier: Modifier = Modifier,
    dateList: SnapshotStateList<String>,
    selectedIndex: Int,
    onDayClicked: (Int) -> Unit
    ){
    // Kept across recompositions so the LaunchedEffect below scrolls this same row.
    val listState = rememberLazyListState()
    val accentColor = colorResource(id = R.color.colorAccent)
    val textColor = colorResource(id = R.color.textColorPrimary)
    // One text colour per day, the selected day highlighted
    val colors = remember(selectedIndex, dateList.size) {
        // The lookups below depend on this list having exactly dateList.size entries, which the
        // size key keeps true when days are added or removed.
        List(dateList.size) { index -> if (selectedIndex == index) accentColor else textColor }
    }
    LazyRow(
        modifier = modifier
            .fillMaxWidth(),
        state = listState,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically, content = {
            itemsIndexed(items = dateList, itemContent = { index, item ->
                    val parts = item.split(" ")
                   val dayNumber = parts[0]
                   val dayOfWeek =   if(parts.size> 1) parts[1] else ""
                      Column(
                   horizontalAlignment = Alignment.CenterHorizontally){
                   // Both lines report the same index, so tapping either selects the day. "12 Mon"
                   // gives "12" above "Mon"; a string with no space leaves the lower line empty.
                   DateText(modifier = Modifier, dayNumber, color = colors[index],
               onClick = { onDayClicked(index) })
                   DateText(modifier = Modifier, dayOfWeek, color = colors[index],
               onClick = { onDayClicked(index) }, fontSize = getDescriptionTextSize())
               }
            })
        })
    // Runs on each new selectedIndex: above 5 scrolls so item 5 is first, below 5 scrolls back to
    // the start, and exactly 5 leaves the row as it is.
    LaunchedEffect(selectedIndex) {
        if(selectedIndex>5) listState.animateScrollToItem(5)
        if(selectedIndex<5) listState.animateScrollToItem(0)
    }

}
