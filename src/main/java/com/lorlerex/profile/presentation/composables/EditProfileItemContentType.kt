/*
 * Maps a list index to a content type by calling the captured function on the option at that
 * index.
 */
package com.lorlerex.profile.presentation.composables

import com.lorlerex.common.data.models.OptionItem

import kotlin.jvm.internal.Lambda

class EditProfileItemContentType(
    private val contentType: (OptionItem) -> Any?,
    private val items: List<OptionItem>
) : Lambda<Any?>(1), Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
