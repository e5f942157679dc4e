/*
 * Each page is built in code as a bare ImageView, and pages are read by position from items, which
 * only the setter replaces.
 */
package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.loadPlayableImage

/**
 * The pages of the TV promotion carousel: one full-size picture a playable (its background image,
 * else its thumbnail), described by its name for accessibility.
 */
class PlayableAdapter : RecyclerView.Adapter<PlayableAdapter.PageHolder>() {

    var items: List<Playable> = emptyList()
        set(value) {
            // The list is swapped whole and notifyDataSetChanged rebinds every page, with no diff
            // between the old and new lists.
            field = value
            notifyDataSetChanged()
        }

    class PageHolder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder =
        PageHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            /**
             * CENTER_CROP fills the page and trims the overflowing edges rather than leaving bars.
             */
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // The position stays in range because getItemCount reports items.size and items changes
        // only through the notifying setter.
        val playable = items[position]
        holder.image.contentDescription = playable.name
        holder.image.loadPlayableImage(playable.backgroundImage ?: playable.thumbnail)
    }

    override fun getItemCount(): Int = items.size
}
