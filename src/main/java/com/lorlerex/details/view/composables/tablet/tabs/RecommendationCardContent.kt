package com.lorlerex.details.view.composables.tablet.tabs

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import coil.request.ImageRequest
import com.lorlerex.common.data.models.Playable
import com.lorlerex.details.view.composables.mobile.tabs.SuggestedCardFull

/** A recommendation filling its tablet card, drawn as the phone's suggested card. */
@Composable
fun RecommendationCardContent(
    item: Playable,
    imageSize: Float,
    onSuggestedItemSelected: (Playable) -> Unit,
    onSuggestedClick: () -> Unit,
    aspectRatio: Float
) = SuggestedCardFull(
    ImageRequest.Builder(LocalContext.current).build(),
    item,
    imageSize,
    onSuggestedItemSelected,
    onSuggestedClick,
    aspectRatio
)
