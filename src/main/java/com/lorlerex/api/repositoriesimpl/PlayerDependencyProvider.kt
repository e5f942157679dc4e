package com.lorlerex.api.repositoriesimpl

import android.os.Handler
import android.os.Looper
import androidx.media3.exoplayer.upstream.DefaultBandwidthMeter
import com.lorlerex.api.data.datasource.MyListPagingDataSource
import app.crash.BandwidthTracker

/**
 * Shared initializer for several lazily created values; [kind] selects which
 * value is built and [owner] is the object that supplies its inputs.
 */
class PlayerDependencyProvider(
    val owner: Any,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> DefaultBandwidthMeter.Builder((owner as ExoPlayerImpl).context).build()
        1 -> {
            owner as ExoPlayerImpl
            null
        }
        // Reading bandwidthMeterLazy forces the meter to be built before the tracker is created.
        2 -> run {
            val meter = (owner as ExoPlayerImpl).bandwidthMeterLazy.value as DefaultBandwidthMeter
            val tracker = BandwidthTracker()
            meter.addEventListener(Handler(Looper.getMainLooper()), tracker)
            tracker
        }
        else -> run {
            // Any kind other than 0 to 2 needs a MyAccountRepositoryImpl owner; another owner type
            // fails with ClassCastException.
            val repository = owner as MyAccountRepositoryImpl
            MyListPagingDataSource(
                repository.cytaApi,
                repository.vodWaterfallLimit
            )
        }
    }
}
