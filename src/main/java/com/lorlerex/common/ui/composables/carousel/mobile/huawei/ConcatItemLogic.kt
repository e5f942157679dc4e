package com.lorlerex.common.ui.composables.carousel.mobile.huawei

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.extensions.clickableWithRipple
import cy.com.cyta.cytavisiongo.R

/**
 * One row of a concatenated list: the item's text (a playable's name, else the item as text); a tap
 * hands the item to [onClick]; a divider follows unless it is the last row.
 */
@Composable
fun ConcatItemLogic(item: Any?, onClick: (Any?) -> Unit, showDivider: Boolean) {
    Column(modifier = Modifier.fillMaxWidth().clickableWithRipple { onClick(item) }) {
        Text(
            text = (item as? Playable)?.name ?: item?.toString().orEmpty(),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily
        )
        if (showDivider) {
            HorizontalDivider(color = colorResource(R.color.colorSecondary))
        }
    }
}
