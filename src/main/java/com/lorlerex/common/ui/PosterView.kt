package com.lorlerex.common.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorlerex.common.extensions.loadPlayableImage
import com.lorlerex.common.extensions.loadResourceImage
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.PosterViewBinding

/**
 * View that displays a vertical poster image for the purposes of presenting media content
 */
class PosterView @JvmOverloads constructor(context: Context,  attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {

    /** Binding for the displayed views */
    private val binding: PosterViewBinding

    init {
        // The view fills the switcher slot and never takes focus itself.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        isFocusable = false
        isFocusableInTouchMode = false

        // Inflating with this as root attaches the layout's views directly to this view.
        binding = PosterViewBinding.bind(LayoutInflater.from(context)
            .inflate(R.layout.poster_view, this))
    }

    /**
     * Loads the given url into the poster ImageView, optionally transitioning the layout internally
     */
    fun loadPoster(url: String?, animate: Boolean) {
        // animate is passed through to the image loader.
        binding.imgPoster.loadPlayableImage(url, null, animate)
    }

    /**
     * Loads the given drawable resource into the poster ImageView
     */
    fun setDrawablePoster(poster: Int) {
        binding.imgPoster.loadResourceImage(poster)
    }


}
