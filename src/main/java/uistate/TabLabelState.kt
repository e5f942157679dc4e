package uistate

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.lorlerex.common.data.models.ui.ProductItemUI

/**
 * The purchases screen: the purchases of the chosen range and the twelve month names (index 0 is
 * January) that the month tabs and the month filter use.
 */
data class TabLabelState(
    val products: SnapshotStateList<ProductItemUI> = mutableStateListOf(),
    val monthLabels: MutableList<String> = mutableListOf()
)
