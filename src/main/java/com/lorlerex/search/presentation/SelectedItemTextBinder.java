/*
 * Click callback that copies the text of a list entry into the search input box.
 */
package com.lorlerex.search.presentation;

import java.util.List;

import cy.com.cyta.cytavisiongo.databinding.NewSearchParentFragmentBinding;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectedItemTextBinder implements Function1 {
    public final NewSearchParentFragmentBinding binding;
    public final List items;

    public SelectedItemTextBinder(NewSearchParentFragmentBinding binding, List items) {
        this.binding = binding;
        this.items = items;
    }

    @Override
    public final Object invoke(Object position) {
        // The argument must be an Integer. An index outside the list throws, and the entry must be
        // a CharSequence.
        int index = (Integer) position;
        this.binding.edtSearchInput.setText((CharSequence) this.items.get(index));
        return Unit.INSTANCE;
    }
}
