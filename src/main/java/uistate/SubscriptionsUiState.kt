package uistate

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ui.ProductItemUI

/** The products the subscriptions screen lists; a snapshot list, so the screen follows its changes. */
data class SubscriptionsUiState(
    val list: SnapshotStateList<ProductItemUI> = mutableStateListOf()
)
