package com.lorlerex.torbevia

import android.view.View
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.google.android.material.navigation.NavigationView
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.FlowCollector

class ProfileCollector(private val activity: MainActivity, private val navigationView: NavigationView) :
    FlowCollector<Any?> {
    /** Null (no profile chosen yet) and any value that is not ProfileItemUI leave the header as it is. */
    override suspend fun emit(value: Any?) {
        (value as? ProfileItemUI)?.let {
            // Posting queues the header update on the view. If profileContainer is null, no update
            // is made.
            activity.binding.profileContainer?.post(ProfileHeaderUpdater(activity, value))
            // Only the first header view is wired.
            navigationView.getHeaderView(0)?.findViewById<View>(
                R.id.bgProfileHeader
            )?.setOnClickListener(ProfileClickListener(navigationView, value, activity))
        }
    }
}
