/*
 * Wraps one prebuilt DefaultDrmSessionManager as a media3 DrmSessionManagerProvider, returning
 * that same instance for every media item whatever its configuration.
 */
package com.lorlerex.api.repositoriesimpl

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider

class DrmSessionManagerProviderImpl(
    val drmSessionManager: DefaultDrmSessionManager
) : DrmSessionManagerProvider {
    override fun get(it: MediaItem): DrmSessionManager {
        return drmSessionManager
    }
}
