package com.lorlerex.details.view

import android.content.Context
import android.content.pm.ResolveInfo

import androidx.compose.ui.text.TextRange

import com.lorlerex.common.data.models.Playable

/**
 * A no-op with playVod's signature (kind 0; the text-processing kind R8 merged in is the
 * library's own and is left out).
 */
internal class FiveArgAdapter(private val kind: Int) : (Any?, Any?, Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?, p5: Any?): Any? =
        when (kind) {
            else -> {
                // All arguments are ignored; this is a no-op callback.
                p1 as Playable
                p2 as String?
                p3 as String?
                p4 as () -> Unit
                p5 as (Any?) -> Unit
                Unit
            }

        }
}
