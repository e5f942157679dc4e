/*
 * Details event carrying the loaded details-and-recommendations model, stored in a final field at
 * construction.
 */
package com.lorlerex.details.view;

import com.lorlerex.common.data.models.ui.DetailsAndRecommendationsUI;

public final class DetailsAndRecommendationsLoaded extends DetailsEvent {
    public final DetailsAndRecommendationsUI details;

    public DetailsAndRecommendationsLoaded(DetailsAndRecommendationsUI details) {
        this.details = details;
    }
}
