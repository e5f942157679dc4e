/*
 * Supplies projections for captured type keys; keys of any other kind get null.
 */
package app.typing

import kotlin.reflect.jvm.internal.impl.types.Variance
import model.DescriptorKey
import model.DrmSessionProviderAdapter
import model.TypeProjection
import model.TypeProjectionImpl
import ui.contract.ItemSource

class CapturedTypeSubstitution : DrmSessionProviderAdapter() {
    override fun get(key: DescriptorKey): TypeProjection? {
        if (key !is ItemSource) return null
        // A star projection becomes an out-variant projection of its stored type; any other source
        // projection is returned unchanged.
        val newProjection = if (key.source.isStarProjection())
            TypeProjectionImpl(key.source.type, Variance.OUT_VARIANCE)
        else
            key.source
        return newProjection
    }
}
