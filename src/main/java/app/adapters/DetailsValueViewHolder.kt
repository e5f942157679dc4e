/*
 * Binds a DetailsItem into either the formats layout or the parental layout. kind is fixed by
 * whichever public constructor was used and decides which binding cast bind performs. Both
 * branches hand drawable ids to DetailsAdapter.bindFormatIcon to show icons. The parental branch
 * also fills a MultipleStringsTextView with the blocked descriptors.
 */
package app.adapters

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import app.lists.BaseViewHolder
import cy.com.cyta.cytavisiongo.databinding.DetailsFormatsValueLayoutBinding as ChangeEmailBinding
import cy.com.cyta.cytavisiongo.databinding.DetailsParentalValueLayoutBinding as ParentalItemBinding
import com.lorlerex.common.data.models.DetailsItem
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.utils.MultipleStringsTextView
import cy.com.cyta.cytavisiongo.R

/** Holder for the formats row (kind 0) and the parental rating row (kind 1). */
class DetailsValueViewHolder private constructor(
    val kind: Int,
    val adapter: DetailsAdapter,
    val binding: ViewBinding
) : BaseViewHolder(binding.root) {

    /**
     * The primary constructor is private, so kind is set only here or in the next constructor.
     * Each sets kind from the binding type, keeping the two matched.
     */
    constructor(adapter: DetailsAdapter, binding: ParentalItemBinding) : this(1, adapter, binding)

    constructor(adapter: DetailsAdapter, binding: ChangeEmailBinding) : this(0, adapter, binding)

    /**
     * item must be a DetailsItem. The binding cast follows kind, so a holder built with the other
     * binding fails with ClassCastException.
     */
    override fun bind(item: Any) {
        when (kind) {
            0 -> {
                val currentValue = item as DetailsItem
                val formatsBinding = binding as ChangeEmailBinding
                currentValue.formats.apply {
                    // The same formats list is searched once per icon. Each of the four drawables
                    // appears only if its resource id is in the list, so the list is expected to
                    // hold drawable ids.
                    adapter.bindFormatIcon(R.drawable.ic_surround_audio, formatsBinding.imgAudioIcon as ImageView, this)
                    adapter.bindFormatIcon(R.drawable.ic_audio_description, formatsBinding.imgAudioDescIcon as ImageView, this)
                    adapter.bindFormatIcon(R.drawable.ic_hd, formatsBinding.imgHdIcon as ImageView, this)
                    adapter.bindFormatIcon(R.drawable.ic_subtitles, formatsBinding.imgSubtitlesIcon as ImageView, this)
                }
            }
            else -> {
                val currentValue = item as DetailsItem
                val parentalBinding = binding as ParentalItemBinding
                val rating = currentValue.rating
                if (rating != null) {
                    // The rating value is passed both as the id and as the only list element, so
                    // the search always matches. The rating number itself is loaded as the
                    // drawable resource.
                    val ratingValue = rating.toInt()
                    adapter.bindFormatIcon(ratingValue, parentalBinding.imgRatingIcon as ImageView, listOf(ratingValue))
                }
                val blockedDescriptors = currentValue.blockedDescriptors
                if (blockedDescriptors != null) {
                    (parentalBinding.txtMetadata as MultipleStringsTextView).separator =
                        if (isHuaweiManufacturer()) " \ud83d\udfe8 " else " \u2027 "
                    // The separator and the unicode flag both follow isHuaweiManufacturer(), and
                    // both are set before any text is appended.
                    val hasUnicodeSeparator = isHuaweiManufacturer()
                    val txtMetadata = parentalBinding.txtMetadata as MultipleStringsTextView
                    txtMetadata.hasUnicodeCharacterSeparator = hasUnicodeSeparator
                    // After clearAll, descriptors are appended in list order. An empty list still
                    // reaches the visibility line below.
                    txtMetadata.clearAll()
                    for (descriptor in blockedDescriptors) {
                        txtMetadata.appendText(descriptor)
                    }
                    // The view is made visible only when blockedDescriptors is non-null; when it
                    // is null, visibility is left untouched.
                    txtMetadata.visibility = View.VISIBLE
                }
            }
        }
    }
}
