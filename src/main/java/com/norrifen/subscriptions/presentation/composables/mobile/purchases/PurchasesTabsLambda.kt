/*
 * Builds the content of a purchases tab row as a composable lambda that emits one full-width Tab
 * per TabItemUI, in list order.
 */
package com.norrifen.subscriptions.presentation.composables.mobile.purchases

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.ui.composables.appdialog.components.SetIntStateAction

fun PurchasesTabsLambda(
    tabs: List<TabItemUI>,
    onTabClick: (Int) -> Unit,
    selectedTab: MutableIntState
): @Composable () -> Unit = {
    tabs.forEachIndexed { index, item ->
        Tab(
            selected = selectedTab.intValue == index,
            onClick = remember(index, onTabClick) { SetIntStateAction(index, onTabClick, selectedTab) },
            modifier = Modifier.fillMaxWidth(),
            text = TabLabelLambda(item, index, selectedTab),
        )
    }
}
