package com.lorlerex.profile.presentation.composables;

import com.lorlerex.common.data.models.OptionItem;

/**
 * Click handler that hands its stored option to onSelect.
 */
public final class OptionClickAction implements T8.a_2 {
    public final int classId;
    public final T8.k $onSelect;
    public final OptionItem $option;

    public OptionClickAction(T8.k onSelect, OptionItem option, int classId) {
        this.classId = classId;
        this.$onSelect = onSelect;
        this.$option = option;
    }

    @Override
    public final Object invoke() {
        // Every classId, unknown ones included, does the same thing: it calls onSelect(option)
        // once.
        switch (this.classId) {
            case 0:
                this.$onSelect.invoke(this.$option);
                return H8.p_2.a;
            case 1:
                this.$onSelect.invoke(this.$option);
                return H8.p_2.a;
            case 2:
                this.$onSelect.invoke(this.$option);
                return H8.p_2.a;
            default:
                this.$onSelect.invoke(this.$option);
                return H8.p_2.a;
        }
    }

}
