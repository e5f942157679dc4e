/*
 * Composable pieces for the downloads bottom sheet. AssetBottomSheet opens a rounded modal sheet,
 * uses ModifiedBottomSheetDragHandle as its handle, and fills it by invoking an
 * AssetBottomSheetContent built from the playable and callbacks. ExpiredItemOptions draws one
 * tappable icon-and-title row that reports its option's optionType.
 */
@file:JvmName("CommonKt")

package com.lorlerex.downloads.view.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.landevan.locpush.R
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.bodyMediumTextSize
import com.lorlerex.common.extensions.mediumFontFamily
import com.lorlerex.common.ui.extensions.customClickable
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import com.lorlerex.downloads.view.data.ExpiredDownloadOption

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AssetBottomSheet(playable: Playable?,onDismissRequest: () -> Unit,onOptionClicked: (ExpiredDownloadButtonId, Playable?) -> Unit){
    // One white color serves as the sheet's contentColor and is also passed to the content, so
    // default and explicitly colored children match.
    val textColor = colorResource(R.color.white)
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        shape = RoundedCornerShape(16.dp),
        containerColor = colorResource(cy.com.cyta.cytavisiongo.R.color.colorPrimaryVariant),
        contentColor = textColor,
        dragHandle = { ModifiedBottomSheetDragHandle() }
    ) {
       // The content object is not remembered, so it is built again on each recomposition and then
       // called through its invoke operator.
       with(AssetBottomSheetContent(
           playable,
           textColor,
           onDismissRequest,
           onOptionClicked
       )) { invoke() }
    }
}

@Composable
fun ModifiedBottomSheetDragHandle() {
    // A pill-shaped bar that is 20% of the available width and 8dp tall, with 12dp above and
    // below. RoundedCornerShape(50) rounds each corner by half the height.
    Surface(
        modifier = Modifier.padding(vertical = 12.dp).fillMaxWidth(.2f).height(8.dp),
        shape = RoundedCornerShape(50),
    ) {
        // The Box only fills the Surface. The handle's size comes from the Surface modifier.
        Box(modifier = Modifier.fillMaxWidth().fillMaxSize())
    }
}

@Composable
fun ExpiredItemOptions(expiredDownloadOption: ExpiredDownloadOption, onExpiredOptionClicked: (option: ExpiredDownloadButtonId) -> Unit){
    val textColor = colorResource(R.color.white)
    val horizontalArrangement = Arrangement.Start
    val verticalAlignment = Alignment.CenterVertically
    // Modifier order matters here. The 8dp outer padding comes before customClickable, so that
    // margin lies outside the tap area. wrapContentWidth and the 16dp inner padding come after it
    // and only place the icon and text at the start.
    Row(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)
        .customClickable { onExpiredOptionClicked(expiredDownloadOption.optionType) }
        .wrapContentWidth(Alignment.Start)
        .padding(horizontal = 16.dp, vertical = 16.dp), horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment)
    {
        // The contentDescription is null because the title text beside the icon carries the label.
        Icon(painter = painterResource(expiredDownloadOption.iconRes), contentDescription = null, modifier = Modifier.size(dimensionResource(cy.com.cyta.cytavisiongo.R.dimen
            .settings_icon_size)), tint = textColor)
        Spacer(modifier = Modifier.width(24.dp))
        Text(text = stringResource(expiredDownloadOption.titleRes), color = textColor, fontSize = bodyMediumTextSize, fontFamily = mediumFontFamily)
    }
}
