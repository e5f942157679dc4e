/*
 * Holds shared shimmer building blocks. One is a rounded placeholder block of a given height. The
 * other is a wrapper that places arbitrary placeholder content as the single item of a blurred
 * lazy list with a colorPrimary background. The wrapper builds that item by wrapping the content
 * in ComposableSlotRenderer slot 1 inside a composableLambdaInstance. This is the same wiring
 * ShimmerListBuilder uses for kind 0.
 */
package app.shimmer

import app.appbar.composableSlot
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.appbar.ComposableSlotRenderer
import com.lorlerex.common.ui.extensions.blurEffect
import com.lorlerex.common.ui.extensions.shimmerEffect
import cy.com.cyta.cytavisiongo.R

object ShimmerComposables {

    @Composable
    fun itemShimmer(
        modifier: Modifier,
        height: Dp,
    ) {
        // Height and 4dp horizontal padding come first, then the caller's modifier, then the clip
        // and the shimmer. The shimmer is therefore clipped to 12dp corners inside all of those
        // insets. Spacer draws nothing itself, so the shimmer is the only thing visible.
        Spacer(
            modifier = Modifier
                .height(height)
                .padding(horizontal = 4.dp)
                .then(modifier)
                .clip(RoundedCornerShape(12.dp))
                .shimmerEffect()
        )
    }

    @Composable
    fun shimmerContent(content: ComposableLambda) {
        // remember keeps this state across recompositions, and the blurEffect callback writes each
        // new blur decision into it.
        val isOverlayVisible = remember {
            mutableStateOf(false)
        }
        // blurEffect comes before background in the chain, so it wraps the background layer drawn
        // by the modifiers after it.
        LazyColumn(
            modifier = Modifier
                .blurEffect(onShouldBlurChanged = { isOverlayVisible.value = it })
                .background(colorResource(R.color.colorPrimary))
        ) {
            // The null key and null content type leave the list to identify this single item by
            // its position.
            item(
                null, null,
                composableSlot<@Composable LazyItemScope.() -> Unit>(composableLambdaInstance(
                    -675450660, true,
                    ComposableSlotRenderer(content, 1)
                ))
            )
        }
    }
}
