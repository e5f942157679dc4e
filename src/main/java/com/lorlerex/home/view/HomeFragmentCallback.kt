/*
 * Adapts a one-argument callback to HomeFragment, with the type code fixed at construction
 * choosing the behaviour. Codes 0 to 2 schedule the matching list-change handler on the fragment's
 * lifecycle scope. Code 3 reports an Exception and clears the loading flow. Any other code reports
 * an ErrorItemUI.
 */
package com.lorlerex.home.view

import androidx.lifecycle.lifecycleScope
import com.lorlerex.api.utils.clearLoadingFlow
import com.lorlerex.common.data.models.ui.ErrorItemUI
import kotlinx.coroutines.launch

class HomeFragmentCallback(
    private val fragment: HomeFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(data: Any?) {
        when (type) {
            0 -> {
                // The cast throws when data is not a List, and it does so before any coroutine is
                // launched.
                val items = data as List<*>
                fragment.lifecycleScope.launch {
                    fragment.onFirstListChanged()
                }
            }
            1 -> {
                val items = data as List<*>
                fragment.lifecycleScope.launch {
                    fragment.onSecondListChanged()
                }
            }
            2 -> {
                val items = data as List<*>
                fragment.lifecycleScope.launch {
                    fragment.onThirdListChanged()
                }
            }
            3 -> {
                val error = data as Exception
                fragment.handleError(error)
                clearLoadingFlow()
            }
            else -> {
                val errorItem = data as ErrorItemUI
                fragment.handleError(errorItem)
            }
        }
    }
}
