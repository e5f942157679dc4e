/*
 * Supplies Media3 with DRM instances by passing each requested scheme UUID unchanged to
 * FrameworkMediaDrm's default provider.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import java.util.UUID

class FrameworkMediaDrmProvider : ExoMediaDrm.Provider {
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        return FrameworkMediaDrm.DEFAULT_PROVIDER.acquireExoMediaDrm(uuid)
    }
}
