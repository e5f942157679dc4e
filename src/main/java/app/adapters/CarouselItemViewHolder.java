/*
 * Caches the child views of one carousel item so an adapter can fill the title, the metadata text
 * and the row of feature icons without searching the layout on every bind. The constructor
 * resolves each id once, and every field is final, so a holder stays tied to the view it was built
 * with.
 */
package app.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlerex.common.utils.MultipleStringsTextView;

import cy.com.cyta.cytavisiongo.R;

public final class CarouselItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView audioDescIcon;
    public final ImageView audioIcon;
    public final MultipleStringsTextView metadataView;
    public final ImageView hdIcon;
    public final ConstraintLayout iconsLayout;
    public final ImageView ratingIcon;
    public final ImageView subscriptionStatusIcon;
    public final TextView titleView;
    public final ImageView subtitlesIcon;

    /**
     * Each lookup is cast to its field's type, so a layout where an id names a view of another
     * type fails here with ClassCastException; an id absent from the layout leaves that field
     * null.
     */
    public CarouselItemViewHolder(View view) {
        super(view);
        this.subscriptionStatusIcon = (ImageView) view.findViewById(R.id.carouselSubscriptionStatus);
        this.titleView = (TextView) view.findViewById(R.id.carouselTitle);
        this.metadataView = (MultipleStringsTextView) view.findViewById(R.id.carouselTxtMetadata);
        this.ratingIcon = (ImageView) view.findViewById(R.id.carouselRatingIcon);
        this.audioIcon = (ImageView) view.findViewById(R.id.carouselAudioIcon);
        this.audioDescIcon = (ImageView) view.findViewById(R.id.carouselAudioDescIcon);
        this.hdIcon = (ImageView) view.findViewById(R.id.carouselHdIcon);
        this.subtitlesIcon = (ImageView) view.findViewById(R.id.carouselSubtitlesIcon);
        this.iconsLayout = (ConstraintLayout) view.findViewById(R.id.carouselIcons);
    }
}
