package com.lorlerex.settings.view.composables

import com.lorlerex.common.data.models.SettingsItem

// Content type for settings list items: none.
public class SettingsItemsContentType(
    private val items: List<SettingsItem>
) : (Int) -> Any? {
    /**
     * Indexing makes out-of-range lookups fail. All items share content type null.
     */
    public override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
