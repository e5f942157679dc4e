/*
 * A single-row adapter that shows one DetailsItem in one of three layouts, picked by its type: 2
 * gives format icons, 1 gives a parental rating with descriptors, and any other value, including a
 * null type, gives plain text. Every holder extends BaseViewHolder, so onBindViewHolder only
 * passes detailsItem to bind. The value holder calls back into bindFormatIcon to show each icon.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import cy.com.cyta.cytavisiongo.databinding.DetailsTextItemBinding
import app.lists.BaseViewHolder
import cy.com.cyta.cytavisiongo.databinding.DetailsFormatsValueLayoutBinding as ChangeEmailBinding
import cy.com.cyta.cytavisiongo.databinding.DetailsParentalValueLayoutBinding as ParentalItemBinding
import com.lorlerex.common.data.models.DetailsItem
import com.lorlerex.common.extensions.loadResourceImage
import com.lorlerex.common.utils.MultipleStringsTextView
import cy.com.cyta.cytavisiongo.R

class DetailsAdapter(val detailsItem: DetailsItem) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemViewType(position: Int): Int {
        // A null type maps to 0, and onCreateViewHolder sends 0 to the plain text layout.
        return detailsItem.type ?: 0
    }

    override fun getItemCount(): Int {
        // The adapter stands for one DetailsItem, so position is never used to pick data.
        return 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            // Type 2 uses the formats layout. The four icon ids are checked in order, and
            // missingId names the first one that is absent in the thrown message.
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.details_formats_value_layout, parent, false)
                var missingId = R.id.imgAudioDescIcon
                val imgAudioDescIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAudioDescIcon)
                if (imgAudioDescIcon != null) {
                    missingId = R.id.imgAudioIcon
                    val imgAudioIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAudioIcon)
                    if (imgAudioIcon != null) {
                        missingId = R.id.imgHdIcon
                        val imgHdIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgHdIcon)
                        if (imgHdIcon != null) {
                            missingId = R.id.imgSubtitlesIcon
                            val imgSubtitlesIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgSubtitlesIcon)
                            if (imgSubtitlesIcon != null) {
                                // The layout root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                val binding = ChangeEmailBinding.bind(view as ConstraintLayout)
                                // This constructor overload gives the holder kind 0, which is the
                                // formats branch of its bind.
                                return DetailsValueViewHolder(this@DetailsAdapter, binding)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            // Type 1 uses the parental layout, which needs the rating icon and the metadata text
            // view, and its root must be a LinearLayout. The holder gets kind 1.
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.details_parental_value_layout, parent, false)
                var missingId = R.id.imgRatingIcon
                val imgRatingIcon = ViewBindings.findChildViewById<ImageView>(view, R.id.imgRatingIcon)
                if (imgRatingIcon != null) {
                    missingId = R.id.txtMetadata
                    val txtMetadata = ViewBindings.findChildViewById<MultipleStringsTextView>(view, R.id.txtMetadata)
                    if (txtMetadata != null) {
                        val binding = ParentalItemBinding.bind(view as LinearLayout)
                        return DetailsValueViewHolder(this@DetailsAdapter, binding)
                    }
                }
                val resourceName = view.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
            else -> {
                // Any other type is inflated through the binding directly, without the per-view
                // checks above.
                val binding = DetailsTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DetailsTextViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder built in onCreateViewHolder extends BaseViewHolder, so this cast holds. bind
        // receives the same detailsItem whatever the position.
        with(holder as BaseViewHolder) {
            bind(detailsItem)
        }
    }

    /**
     * The view is shown with drawable id only when formats contains id. If formats is null, lacks
     * id, or imageView is null, nothing changes, and this method never hides the view. For
     * example, id ic_hd with formats [ic_hd, ic_subtitles] shows the HD icon, while [ic_subtitles]
     * leaves the view as it was.
     */
    fun bindFormatIcon(id: Int, imageView: ImageView?, formats: List<Int>?) {
        formats?.find {
            id == it
        }?.apply {
            imageView?.isVisible = true
            // Inside apply, this is the found element, which equals id, so id itself is loaded as
            // the resource image.
            imageView?.loadResourceImage(this)
        }
    }
}
