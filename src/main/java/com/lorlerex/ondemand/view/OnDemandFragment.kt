/*
 * Shows on-demand content loaded through OnDemandViewModel and starts playback of clicked items.
 * onCreate picks the header names (none on Huawei models), obtains the view model, observes its
 * viewState and triggers the first fetch. A refresh or a "changeLanguage" fragment result repeats
 * the fetch with the current header names and the optional "subjectId" argument. headerNames is
 * lateinit, so onCreate must run before onRefresh or the result listener uses it.
 */
package com.lorlerex.ondemand.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.ViewModelProvider
import app.crash.GlobalState
import app.dispatch.DeferredAction
import app.dispatch2.DispatchingFunction
import app.observers.ChangeObserver
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isHuaweiModel
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.ui.PromotionBaseFragment
import cy.com.cyta.cytavisiongo.R

class OnDemandFragment : PromotionBaseFragment() {

    private val languageObserver = ChangeObserver(this, 5)
    override fun isLoginCodePage() = true
    /**
     * The search menu appears only when no subjectId argument was passed.
     */
    override fun showsSearchMenu() = arguments?.getString("subjectId") == null


    override fun showsTitle(): Boolean {
        return false
    }

    override fun getTitleText(): String {
        return getString(R.string.nav_on_demand)
    }

    private lateinit var onDemandViewModel: OnDemandViewModel

    private lateinit var headerNames: List<String>

    override fun onRefresh() {
        // Resets the view model's skip before refetching. fetchCategoryData passes skip to the
        // repository as its offset.
        onDemandViewModel.offset = 0
        // force is not passed, so the loaded items arrive with mustClearAdapter false.
        onDemandViewModel.fetchOnDemandData(arguments?.getString("subjectId"), headerNames = headerNames)
    }


    override fun onPlayableClick(item: Playable?) {
        // A null click is ignored.
        item ?: return
        onDemandViewModel.playAsset(item, DispatchingFunction(this, 15), DeferredAction(this, 16))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Huawei models get an empty list, the same value as fetchOnDemandData's default
        // headerNames.
        headerNames = if (isHuaweiModel()) emptyList() else
            resources.getStringArray(R.array.header_names).toList()
        onDemandViewModel = ViewModelProvider(this, viewModelFactory).get(OnDemandViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so the observer stays active from
        // onCreate until the fragment is destroyed, across view recreations.
        onDemandViewModel.viewState.observe(this, languageObserver)
        onDemandViewModel.fetchOnDemandData(arguments?.getString("subjectId"), headerNames = headerNames)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-reads the string array so the headers follow the new language's resources before
        // refetching.
        setFragmentResultListener("changeLanguage") { _, _ ->
            headerNames = if (isHuaweiModel()) emptyList() else
                resources.getStringArray(R.array.header_names).toList()
            onDemandViewModel.fetchOnDemandData(
                arguments?.getString("subjectId"),
                headerNames = headerNames
            )
        }

        // Set each time the view is created, including when it is rebuilt after returning from the
        // back stack.
        GlobalState.setLoadingFlag(true)
    }
}
