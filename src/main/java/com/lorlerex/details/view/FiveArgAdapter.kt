package com.lorlerex.details.view

import android.content.Context
import android.content.pm.ResolveInfo

import androidx.compose.foundation.text.contextmenu.ProcessTextApi23Impl
import androidx.compose.ui.text.TextRange

import com.lorlerex.common.data.models.Playable

/**
 * kind 0 is a no-op with playVod's signature. Any other kind forwards all five arguments to
 * ProcessTextApi23Impl.b.
 */
internal class FiveArgAdapter(private val kind: Int) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? =
        when (kind) {
            0 -> {
                // All arguments are ignored; this is a no-op callback.
                p1 as Playable
                p2 as String?
                p3 as String?
                p4 as () -> Unit
                p5 as (Any?) -> Unit
                Unit
            }

            else -> ProcessTextApi23Impl.b(
                p1 as Context,
                p2 as ResolveInfo,
                p3 as Boolean?,
                p4 as CharSequence?,
                p5 as TextRange?
            )
        }
}
