package com.lorlerex.common.ui.composables.carousel.tablet

import android.content.Context
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.PlayableSemanticsLambda

/** Describes a carousel page by its playable's info, as one node for screen readers. */
fun SemanticsPropertyReceiver.extractPlayableSemantics(playable: Playable, context: Context) =
    PlayableSemanticsLambda(playable, context, 0).invoke(this)
