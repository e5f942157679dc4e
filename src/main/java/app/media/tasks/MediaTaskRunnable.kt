package app.media.tasks

import android.content.Intent
import androidx.media3.common.Format
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener
import androidx.room.QueryInterceptorDatabase
import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper
import cy.com.cyta.cytavisiongo.databinding.MetadataViewBinding
import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataNewBinding
import app.network.ComposableSingletonsB
import app.sydalor.DialogDismissAction
import app.tasks.ChannelColumnKt
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadChannelImage
import com.lorlerex.common.ui.MetadataPlayerSwitcher
import com.lorlerex.common.ui.MetadataPlayerView
import com.lorlerex.common.ui.MetadataView
import com.lorlerex.common.ui.PosterSwitcher
import com.lorlerex.common.ui.TvMetadataFragment
import com.brightcove.player.event.EventEmitterImpl
import com.google.common.util.concurrent.F_2
import com.google.common.util.concurrent.q_2
import com.google.common.util.concurrent.z_2
import com.onesignal.core.activities.PermissionsActivity
import com.onesignal.core.internal.application.impl.ApplicationService
import cy.com.cyta.cytavisiongo.R
import kotlin.collections.builders.ListBuilder
import retrofit2.L_2
import retrofit2.f_2
import retrofit2.l
import java.io.IOException

/**
 * Defers one call for later. mode selects the call, and target, argument and extra are cast to
 * that call's parameter types, so all three must be built for the same mode.
 */
class MediaTaskRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val mode: Int, @JvmField val extra: Any?) : Runnable {
    // Runs the deferred call selected by mode
    override fun run() {
        when (this.mode) {
            0 -> PermissionsActivity.a(target as PermissionsActivity, argument as Array<String>, extra as IntArray)
            1 -> Util.c(target as z_2, argument as F_2, extra as q_2)
            2 -> Util.a(target as F_2, argument as Runnable, extra)
            3 -> AudioRendererEventListener.EventDispatcher.h(target as AudioRendererEventListener.EventDispatcher, argument as Format, extra as DecoderReuseEvaluation?)
            4 -> DrmSessionEventListener.EventDispatcher.e(target as DrmSessionEventListener.EventDispatcher, argument as DrmSessionEventListener, extra as Exception)
            5 -> MediaSourceEventListener.EventDispatcher.e(target as MediaSourceEventListener.EventDispatcher, argument as MediaSourceEventListener, extra as MediaLoadData)
            6 -> QueryInterceptorDatabase.y(target as QueryInterceptorDatabase, argument as String, extra as Array<Any?>)
            7 -> QueryInterceptorDatabase.i(target as QueryInterceptorDatabase, argument as String, extra as ListBuilder<*>)
            8 -> Processor.c(target as Processor, argument as z_2, extra as WorkerWrapper)
            9 -> WorkLauncherImpl.a(target as WorkLauncherImpl, argument as StartStopToken, extra as WorkerParameters.RuntimeExtras)
            10 -> {
                (target as MetadataViewBinding).imgLogo.layoutParams?.let { it.height = (argument as MetadataView).resources.getDimensionPixelSize(R.dimen.channel_logo_height_metadata) }
                loadChannelImage((target as MetadataViewBinding).imgLogo, (extra as ChannelSimple?)?.logo, false, false)
            }
            // Both fades always start. The trailer plays only when the fragment has playerVars.
            11 -> {
                (target as TvFragmentMetadataNewBinding).metadataPlayerView.animate().alpha(1.0f)
                (target as TvFragmentMetadataNewBinding).posterView.animate().alpha(0.0f)

                (argument as TvMetadataFragment).playerVars?.let { playerVars -> (target as TvFragmentMetadataNewBinding).metadataPlayerView.run {
                    // Animations are set before showNext so the switch uses them.
                    this.setInAnimation(this.context, android.R.anim.fade_in)
                    this.setOutAnimation(this.context, android.R.anim.fade_out)
                    (this.nextView as MetadataPlayerView).playTrailer(this@MediaTaskRunnable.extra as Playable, playerVars)
                    this.showNext() } }

            }
            12 -> EventEmitterImpl.a(target as EventEmitterImpl, argument as String, extra as Map<*, *>)
            13 -> ApplicationService.a(target as ApplicationService, argument as Runnable, extra as ApplicationService)
            14 -> {
                val intent = argument as Intent
                val completion = extra as ChannelColumnKt
                val action = target as DialogDismissAction
                try {
                    action.handleIntent(intent)
                } finally {
                    completion.complete(null)
                }
            }
            // A canceled delegate reports failure with IOException("Canceled") instead of
            // delivering the response in extra. Every mode above 15, not only 16, reports extra as
            // the failure.
            15 -> if ((((target as ComposableSingletonsB).delegate as l).b).isCanceled()) (argument as f_2).onFailure(((target as ComposableSingletonsB).delegate as l), IOException("Canceled")) else (argument as f_2).onResponse(((target as ComposableSingletonsB).delegate as l), extra as L_2)
            else -> (argument as f_2).onFailure(((target as ComposableSingletonsB).delegate as l), extra as Throwable)
        }
    }

}
