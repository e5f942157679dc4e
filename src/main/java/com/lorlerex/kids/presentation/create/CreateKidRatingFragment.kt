/*
 * Shows a fixed list of two rating options. When one is picked, it navigates to the avatar step
 * with the profile name from its own navigation arguments plus the rating's id and name. The
 * binding and adapter are set in onCreateView and onViewCreated and cleared in onDestroyView.
 */
package com.lorlerex.kids.presentation.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import cy.com.cyta.cytavisiongo.databinding.FragmentKidsCreateRatingBinding
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.KidRatingUI
import com.lorlerex.kids.presentation.KidsProfilesFragmentDirections
import logging.AppLogger

internal class CreateKidRatingFragment : BaseFragment() {
    private var binding: FragmentKidsCreateRatingBinding? = null
    private val navArgs: CreateKidRatingFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentKidsCreateRatingBinding.inflate(inflater, container, false).also {
            binding = it
        }.root

    private var adapter: KidRatingAdapter? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing these keeps the fragment from holding destroyed views. The binding!! calls in
        // onViewCreated depend on onCreateView having run first.
        binding = null
        adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppLogger.log("CreateKidRatingProfile | OnViewCreated")
        adapter = KidRatingAdapter(::onRatingOptionClicked)
        binding!!.recRatings.adapter = adapter
        // The options are built here rather than loaded. The id picked is sent on to the avatar
        // step as the rating id.
        val fakeRatings = listOf(
            KidRatingUI("0", "K", "1-11"),
            KidRatingUI("1", "12", "12-14")
        )
        adapter?.submitList(fakeRatings)
        binding!!.recRatings.requestFocus()
    }


    private fun onRatingOptionClicked(rating: KidRatingUI) {
        // Nothing is saved at this step. The profile is only created later, when an avatar is
        // clicked.
        findNavController().navigate(ActionKidsCreateRatingToKidsProfilesAvatarsFragment(navArgs.profileName, rating.id, rating.name))
    }
}
