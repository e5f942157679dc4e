/*
 * Shows an icon on a vertical gradient whose colours depend on the subscription level read from
 * the current Context. At MAX level nothing is composed at all, so the icon takes no space.
 */
package com.lorlerex.common.ui.composables

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ui.SubscriptionLevelUI
import com.lorlerex.common.extensions.getSubscriptionLevel

/**
 * icon, tintColor and label are resource ids; passing null for label leaves the icon without a
 * content description.
 */
@Composable
fun IconWithGradientBackground(
    modifier: Modifier,
    @DrawableRes icon: Int =
        cy
            .com
            .cyta
            .cytavisiongo
            .R
            .drawable
            .ic_baseline_lock_24,
    @ColorRes tintColor: Int = com.landevan.locpush.R.color.white,
    @StringRes label: Int? = cy.com.cyta.cytavisiongo.R.string.gen_locked,
    shape: RoundedCornerShape = RoundedCornerShape(8.dp)
) {
    val context = LocalContext.current
    val level = context.getSubscriptionLevel()

    // As a when expression this must cover every SubscriptionLevelUI value. Each entry maps to a
    // (top, bottom) colour-resource pair, and MAX maps to (null, null).
    val (start, end) = when (level) {
        SubscriptionLevelUI.UPGRADE -> cy.com.cyta.cytavisiongo.R.color.colorAccent to cy.com.cyta.cytavisiongo.R.color.colorOnSecondary
        SubscriptionLevelUI.SUBSCRIBE -> cy.com.cyta.cytavisiongo.R.color.borderActive to cy.com.cyta.cytavisiongo.R.color.colorOnSecondary
        SubscriptionLevelUI.MAX -> null to null
    }
    // Both values are null only for MAX, so that level skips the whole block.
    if(start != null && end != null) {
        // The start colour sits at the top (fraction 0) and the end colour at the bottom (fraction
        // 1). Both non-MAX levels end in colorOnSecondary and differ only at the top.
        val brush =
            Brush.verticalGradient(0f to colorResource(id = start), 1f to colorResource(id = end))
        // The background is applied before padding, so the shaped gradient also fills the 6.dp
        // border around the icon.
        Icon(
            painter = painterResource(id = icon),
            contentDescription = label?.let { stringResource(id = it) },
            modifier = modifier
                .background(
                    brush = brush, shape = shape
                )
                .padding(6.dp),
            tint = colorResource(id = tintColor)
        )
    }
}
