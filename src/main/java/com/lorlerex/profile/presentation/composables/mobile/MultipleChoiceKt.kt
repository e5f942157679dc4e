/*
 * Draws a column of collapsible profile settings, each opening into a list of string options read
 * from an array resource. HandleMultipleChoiceOptions works out which option matches the profile's
 * current value and passes it, with the labels, to RadioOptions for each OptionItem. The parent
 * keeps a single expanded id: expandedTextResId chooses which header is open, and every header
 * click reports that item's stringRes, or -1 to collapse, through onEnableIndexChanged. Picking an
 * option sends the item, index and label to onIndexSelected and then reports -1, so the list
 * closes.
 */
@file:JvmName("MultipleChoiceKt")

package com.lorlerex.profile.presentation.composables.mobile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.ArrowDropUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorlerex.common.data.models.OptionItem
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.extensions.formatPrice
import com.lorlerex.common.extensions.getSmallTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.extensions.regularFontFamily

import cy.com.cyta.cytavisiongo.R

@Composable
internal fun HandleMultipleChoiceOptions(
    profile: ProfileItemUI,
    spendingLimit: Int?,
    expandedTextResId: Int,
    multiOptionsList: List<OptionItem>,
    onEnableIndexChanged: (Int) -> Unit,
    onIndexSelected: (OptionItem, Int, String) -> Unit
){
    // This label must equal an entry of the spending-limit array exactly for indexOf to find it. A
    // null quota gives "€null", which matches no entry.
    val quota = "€${profile.quota?.div(100)}"
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
            multiOptionsList.forEach {
                // An item with no options array is skipped; the items after it are still drawn.
                val options = it.multipleOptionsRes?.let { options -> stringArrayResource(id = options) } ?: return@forEach

                // indexOf returns -1 when the profile value is not in the array. RadioOptions then
                // shows the first option as selected. Items not listed here always start at index
                // 0.
                val index = when (it) {
                    OptionItem.SPENDING_LIMIT -> options.indexOf(quota)
                    OptionItem.REMINDER_INTERVAL -> options.indexOf(profile.reminderInterval.toString())
                    OptionItem.PARENTAL_RATING -> options.indexOf(profile.ratingName)
                    else -> 0
                }

                // Only the item whose stringRes equals expandedTextResId is expanded, so passing
                // -1 collapses them all. On a choice, the label is looked up in the same array the
                // index came from before the collapse is reported.
                RadioOptions(
                    modifier = Modifier,
                    optionItem = it,
                    spendLimitCents = spendingLimit,
                    title = stringResource(it.stringRes),
                    isExpanded = (expandedTextResId == it.stringRes),
                    selectedOptionIndex = index,
                    options = options,
                    enabled = { resId -> onEnableIndexChanged(resId) },
                    onOptionChanged = { index ->
                        onIndexSelected(it, index, options[index])
                        onEnableIndexChanged(-1)
                    }
                )
            }
        }
    }

@Composable
internal fun RadioOptions(
    modifier: Modifier,
    optionItem: OptionItem,
    spendLimitCents: Int?,
    title: String,
    isExpanded: Boolean,
    selectedOptionIndex: Int,
    options: Array<String>,
    enabled: (Int) -> Unit,
    onOptionChanged: (Int) -> Unit
){

    // The remember call has no key, so the starting index is read only on first composition. Later
    // changes to selectedOptionIndex do not reset it. A negative index is clamped to 0.
    val optionSelectedText = remember { mutableStateOf<Int?>(if (selectedOptionIndex < 0) 0 else selectedOptionIndex) }

    val noLimitText = stringResource(id = R.string.ma_no_limit)

    var trailingText: String? = null

    // Format as euros if greater than 0, otherwise display "No Limit" label
    if (optionItem == OptionItem.SPENDING_LIMIT) {
        // Cents become euros by dividing by 100f before formatting: 1550 gives 15.5, which is then
        // passed through formatPrice. A null or zero limit shows the no-limit label.
        trailingText = if ((spendLimitCents ?: 0) > 0) "€${( spendLimitCents?.div( 100f) ).toString().formatPrice()}" else noLimitText
    }

    var cornerRadius: Dp = 0.dp

    // A collapsed header rounds all four corners. An expanded one keeps its bottom corners square
    // so it joins the option list drawn below it.
    if (!isExpanded) {
        cornerRadius = 8.dp
    }

    // Collapsed headers use the secondary text colour and the faded accent, so the open item
    // stands out.
    val textColor = if(isExpanded) colorResource(id = R.color.textColorPrimary) else colorResource(R.color.textColorSecondary)
    val accentColor = if(isExpanded) colorResource(id = R.color.colorAccent) else colorResource(R.color.color_accent_50)

    // The list state is held here, outside AnimatedVisibility, so it stays in place while the
    // option list is hidden, for as long as this RadioOptions stays in the composition.
    val state = rememberLazyListState()

    Column(modifier = Modifier.padding(vertical = 6.dp, horizontal = 8.dp), verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start) {
        // The whole 60dp header is the tap target. It toggles between this item's id and -1.
        Row (modifier = modifier
            .fillMaxWidth()
            .height(height = 60.dp)
            .clickable {
                // Collapse when expanded, otherwise expand this option
                enabled(if (isExpanded) -1 else optionItem.stringRes)
            }
            .background(
                color = colorResource(id = R.color.colorPrimaryVariant),
                shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomStart = cornerRadius, bottomEnd = cornerRadius)
            ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(text = title,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = textColor,
                fontSize = getSubtitleTextSize(),
                fontFamily = mediumFontFamily
            )

            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.TopStart){
                // The remaining-limit text appears only for the spending-limit item with a
                // non-null limit. A limit of 0 still appears here, showing the no-limit label.
                if(trailingText != null && spendLimitCents != null){
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                            .align(Alignment.TopEnd),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(text = stringResource(R.string.ma_remaining_spending_limit) + ":",
                            modifier = Modifier.padding(end = 4.dp),
                            color = textColor,
                            fontSize = getSmallTextSize(),
                            fontFamily = regularFontFamily
                        )
                        Text(modifier = Modifier,
                            text = trailingText,
                            color = accentColor,
                            fontSize = getSmallTextSize(),
                            fontFamily = regularFontFamily
                        )
                    }
                }

                // The arrow points up while expanded and down while collapsed. It has no content
                // description.
                Icon(
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .align(Alignment.CenterEnd),
                    imageVector = if(isExpanded) Icons.Filled.ArrowDropUp else Icons.Filled.ArrowDropDown, contentDescription = null, tint = textColor)
            }

        }

        // The option list expands and shrinks vertically as isExpanded changes.
        AnimatedVisibility(visible = isExpanded,
            enter = expandVertically(),
            exit = shrinkVertically()) {
            // The result of RadioOptionsRowContent is called with this AnimatedVisibility scope. A
            // click on an option asks the parent to collapse, and a selection goes to
            // onOptionChanged. The remembered selected index is shared with it.
            RadioOptionsRowContent(
                isVisible = isExpanded,
                listState = state,
                optionLabels = options,
                onOptionClicked = { enabled(-1) },
                onOptionSelected = onOptionChanged,
                selectedIndexState = optionSelectedText
            )(this)
        }
    }
}
