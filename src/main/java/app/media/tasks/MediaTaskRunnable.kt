package app.media.tasks

import cy.com.cyta.cytavisiongo.databinding.MetadataViewBinding
import cy.com.cyta.cytavisiongo.databinding.TvFragmentMetadataNewBinding
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadChannelImage
import com.lorlerex.common.ui.MetadataPlayerView
import com.lorlerex.common.ui.MetadataView
import com.lorlerex.common.ui.TvMetadataFragment
import cy.com.cyta.cytavisiongo.R

/**
 * Defers one call for later. mode selects the call, and target, argument and extra are cast to
 * that call's parameter types, so all three must be built for the same mode. Other modes do nothing.
 */
class MediaTaskRunnable(@JvmField val target: Any?, @JvmField val argument: Any?, @JvmField val mode: Int, @JvmField val extra: Any?) : Runnable {
    // Runs the deferred call selected by mode
    override fun run() {
        when (this.mode) {
            10 -> {
                (target as MetadataViewBinding).imgLogo.layoutParams?.let { it.height = (argument as MetadataView).resources.getDimensionPixelSize(R.dimen.channel_logo_height_metadata) }
                (target as MetadataViewBinding).imgLogo.loadChannelImage((extra as ChannelSimple?)?.logo, false, false)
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
        }
    }

}
