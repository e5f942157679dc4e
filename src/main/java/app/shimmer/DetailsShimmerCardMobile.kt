/*
 * Draws a phone-sized placeholder for a detail screen while its content loads. It stacks a top
 * image shimmer, action-button shimmers, a description shimmer, a tab strip and a row of thumbnail
 * shimmers. The item's type picks the variant: programs get two stacked wide buttons on a gradient
 * and two thumbnails, while any other type gets one gradient button, a flow of buttons and five
 * thumbnails. The class is itself a composable function of ColumnScope, so an instance can be
 * passed where a card body lambda is expected. The received scope is ignored, and everything lays
 * out in its own full-size column.
 */
package app.shimmer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorlerex.common.data.models.ItemType
import com.lorlerex.common.data.models.Playable
import cy.com.cyta.cytavisiongo.R

class DetailsShimmerCardMobileContent(
    val item: Playable,
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(
        cardScope: ColumnScope,
    ) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A single top image placeholder, drawn with isDetail false, comes before any
            // type-specific content.
            ImageShimmerMobile(
                isDetail = false,
                1
            )
            // Only ItemType.PROGRAM takes the first branch; every other type falls through to
            // else.
            when (item.type) {
                ItemType.PROGRAM -> {
                    // The gradient runs from colorPrimaryVariant at the top to colorPrimary at 60%
                    // of the height, and colorPrimary holds for the remaining 40%. Because
                    // background comes before padding in the chain, the gradient also fills the
                    // 8dp top padding.
                    Column(
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    0.0f to colorResource(R.color.colorPrimaryVariant),
                                    0.6f to colorResource(R.color.colorPrimary)
                                )
                            )
                            .padding(top = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Chained paddings add up, so this button sits 20dp below the column's own
                        // 8dp top padding, with 16dp on each side.
                        WideButtonShimmer(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .padding(top = 20.dp)
                        )
                        // The top inset is 8dp plus 4dp, which is 12dp, with 8dp below, so the gap
                        // between the two buttons is 12dp.
                        WideButtonShimmer(
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .padding(top = 4.dp)
                        )
                    }
                }
                else -> {
                    // Background is applied before padding, so the gradient covers the 16dp side
                    // insets and the 4dp vertical insets as well as the button shimmer.
                    WideButtonShimmer(
                        modifier = Modifier
                            .background(
                                brush = Brush.verticalGradient(
                                    0.0f to colorResource(R.color.colorPrimaryVariant),
                                    0.6f to colorResource(R.color.colorPrimary)
                                )
                            )
                            .padding(horizontal = 16.dp, vertical = 4.dp)
                    )

                    FlowButtonShimmer()
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                DescriptionShimmer()
            }
            TabsShimmer()
            // Sets how many thumbnail placeholders to show: 2 when the item is a program, 5 for
            // any other type.
            val shimmerCount = when (item.type) {
                ItemType.PROGRAM -> 2
                else -> 5
            }
            // wrapContentWidth lets the row take only the width its thumbnails need, plus 16dp on
            // each side.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                ImageShimmerMobile(
                    isDetail = true,
                    shimmerCount
                )
            }
        }
    }
}
