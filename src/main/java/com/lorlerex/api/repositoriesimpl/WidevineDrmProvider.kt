/*
 * Hands out framework MediaDrm instances. When the provider is built for the Widevine scheme, it
 * forces each instance to the L3 security level before returning it.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.annotation.OptIn
import androidx.media3.common.C
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import java.util.UUID

@OptIn(UnstableApi::class)
class WidevineDrmProvider(val schemeUuid: UUID) : ExoMediaDrm.Provider {
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        val delegate: ExoMediaDrm = FrameworkMediaDrm.DEFAULT_PROVIDER
            .acquireExoMediaDrm(uuid)
        // The check uses the constructor's schemeUuid, not the requested uuid.
        if (schemeUuid == C.WIDEVINE_UUID) {
            delegate.setPropertyString("securityLevel", "L3")
        }
        return delegate
    }
}
