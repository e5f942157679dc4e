/*
 * A no-argument callback bound to the search fragment that does one of two jobs, chosen by
 * variant. Variant 0 returns a new list of two filter items. Any other variant navigates and
 * returns Unit, so the caller must know which variant it holds.
 */
package com.lorlerex.search.presentation;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.data.models.FilterItem;

import cy.com.cyta.cytavisiongo.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;

public final class SearchFiltersSupplier implements Function0 {
    // Selects between building the filter list and opening the global destination
    public final int variant;
    public final NewSearchParentFragment fragment;

    public SearchFiltersSupplier(NewSearchParentFragment fragment, int variant) {
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // Labels come from the fragment's string resources. The first item lists the type
            // "VOD", and the second lists "PROGRAM" and "TVOD". The list is fixed at two items and
            // is rebuilt on every call.
            case 0:
                return CollectionsKt.listOf(new FilterItem[]{new FilterItem(this.fragment.getString(R.string.nav_on_demand), null, CollectionsKt.listOf("VOD"), Integer.valueOf(2), null, null), new FilterItem(this.fragment.getString(R.string.gen_channels), null, CollectionsKt.listOf(new String[]{"PROGRAM", "TVOD"}), Integer.valueOf(7), null, null)});
            // Navigates by destination id alone, with no arguments, to the kids profiles screen.
            default:
                FragmentKt.findNavController(this.fragment).navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.kidsProfilesFragment));
                return Unit.INSTANCE;
        }
    }
}
