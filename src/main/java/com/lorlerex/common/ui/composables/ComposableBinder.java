/*
 * Packs the arguments for one of six composables into a single Function2 so that the Compose
 * runtime can restart whichever one was captured. The four specialised constructors each fix kind
 * to a value from 0 to 3 and place their arguments into the shared Object fields in their own
 * order. The general constructor takes kind from its caller for the category tab variants. invoke
 * switches on kind, casts each field back to the type that composable expects, and calls it with
 * the stored change mask plus the force bit. Fields and kind must agree, or the casts in invoke
 * fail.
 */
package com.lorlerex.common.ui.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.downloads.view.composables.DownloadsChildScreenKt;
import com.lorlerex.profile.presentation.composables.mobile.TextFieldComposables;

import header.HeaderConfig;
import app.details.tabs.MobileTabsKt;
import app.composables.CategoryTabsTabletKt;

import java.util.ArrayList;
import java.util.List;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableBinder implements Function2 {
    // Selects which composable invoke() renders; the other fields are reused per variant.
    public final int kind;
    /**
     * Holds a different argument per kind: the HeaderConfig for kind 0, the season Function1 for
     * kind 1, the profile item for kind 2, the second string for kind 3, and the ArrayList for the
     * tab kinds.
     */
    public final Object subject;
    /**
     * Holds a Modifier for kinds 0 to 3 and a State for kind 4. The tablet branch casts it to
     * MutableState.
     */
    public final Object modifierOrState;
    /**
     * Holds a List for kinds 0, 1 and the tab kinds, an OptionItem for kind 2, and the first
     * Function1 for kind 3.
     */
    public final Object payload;
    /**
     * Holds a String for kind 0, a Function2 for kind 1, a Function1 for kind 2, a String for kind
     * 3, and a MutableState for the tab kinds.
     */
    public final Object extra;
    public final boolean flag;
    /**
     * Typed as the general kotlin Function because kinds 0 and 1 store a Function0 here while the
     * others store a Function1. invoke casts it separately in each branch.
     */
    public final Function firstCallback;
    /**
     * Holds a Function2 for kinds 0 and 1 and a Function1 for every other kind.
     */
    public final Function secondCallback;
    public final int changed;

    /**
     * General constructor for the tab kinds. Kind 4 renders CategoryTabsMobile, and any value
     * outside 0 to 4 renders CategoryTabsTablet, which casts state to MutableState, so a plain
     * State only works with kind 4. With 0 to 3, invoke would instead cast the State to Modifier.
     */
    public ComposableBinder(ArrayList arrayList, List list, boolean flag, State state, MutableState mutableState, Function1 clickCallback, Function1 clickCallback2, int changed, int kind) {
        this.kind = kind;
        this.subject = arrayList;
        this.payload = list;
        this.flag = flag;
        this.modifierOrState = state;
        this.extra = mutableState;
        this.firstCallback = clickCallback;
        this.secondCallback = clickCallback2;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Unit unit;
        int changed = this.changed;
        int kind = this.kind;
        ((Integer) obj2).intValue();
        // Each branch unpacks the fields in the layout its constructor used. For example, kind 1
        // reads subject as its Function1 and extra as its second Function2, while kind 3 reads
        // payload as its first Function1.
        switch (kind) {
            case 0:
                Composer composer = (Composer) obj;
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExploreRowComposables.exploreRow((HeaderConfig) this.subject, (Modifier) this.modifierOrState, (List) this.payload, (String) this.extra, this.flag, (Function0) this.firstCallback, (Function2) this.secondCallback, composer, updatedFlags);
                unit = Unit.INSTANCE;
                return unit;
            case 1:
                Composer composer2 = (Composer) obj;
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                DownloadsChildScreenKt.DownloadSeasonsDropDownList((Modifier) this.modifierOrState, (List) this.payload, this.flag, (Function0) this.firstCallback, (Function1) this.subject, (Function2) this.secondCallback, (Function2) this.extra, composer2, updatedFlags2);
                unit = Unit.INSTANCE;
                return unit;
            case 2:
                Composer composer3 = (Composer) obj;
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextFieldComposables.NameTextField((Modifier) this.modifierOrState, (ProfileItemUI) this.subject, (OptionItem) this.payload, this.flag, (Function1) this.extra, (Function1) this.firstCallback, (Function1) this.secondCallback, composer3, updatedFlags3);
                unit = Unit.INSTANCE;
                return unit;
            case 3:
                Composer composer4 = (Composer) obj;
                int updatedFlags4 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                TextFieldComposables.NameFieldAnimatedContent((Modifier) this.modifierOrState, (String) this.extra, (String) this.subject, this.flag, (Function1) this.payload, (Function1) this.firstCallback, (Function1) this.secondCallback, composer4, updatedFlags4);
                unit = Unit.INSTANCE;
                return unit;
            case 4:
                Composer composer5 = (Composer) obj;
                int updatedFlags5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                MobileTabsKt.CategoryTabsMobile((ArrayList) this.subject, (List) this.payload, this.flag, (State) this.modifierOrState, (MutableState) this.extra, (Function1) this.firstCallback, (Function1) this.secondCallback, composer5, updatedFlags5);
                unit = Unit.INSTANCE;
                return unit;
            // Reached for every kind other than 0 to 4, not for one value only, so any unexpected
            // kind from the general constructor lands on the tablet tabs.
            default:
                Composer composer6 = (Composer) obj;
                int updatedFlags6 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                CategoryTabsTabletKt.CategoryTabsTablet((ArrayList) this.subject, (List) this.payload, this.flag, (MutableState) this.modifierOrState, (MutableState) this.extra, (Function1) this.firstCallback, (Function1) this.secondCallback, composer6, updatedFlags6);
                unit = Unit.INSTANCE;
                return unit;
        }
    }

    /**
     * Kind 0 stores, for exploreRow, a header, a modifier, the items, a string, a flag, an action
     * and a composable slot.
     */
    public ComposableBinder(HeaderConfig headerConfig, Modifier modifier, List list, String str, boolean flag, Function0 actionCallback, Function2 composableFunction, int changed) {
        this.kind = 0;
        this.subject = headerConfig;
        this.modifierOrState = modifier;
        this.payload = list;
        this.extra = str;
        this.flag = flag;
        this.firstCallback = actionCallback;
        this.secondCallback = composableFunction;
        this.changed = changed;
    }

    /**
     * Kind 1 is the season list. Its Function1 goes into subject and its second Function2 into
     * extra, because those Object slots are free here.
     */
    public ComposableBinder(Modifier modifier, List list, boolean flag, Function0 actionCallback, Function1 clickCallback, Function2 composableFunction, Function2 composableFunction2, int changed) {
        this.kind = 1;
        this.modifierOrState = modifier;
        this.payload = list;
        this.flag = flag;
        this.firstCallback = actionCallback;
        this.subject = clickCallback;
        this.secondCallback = composableFunction;
        this.extra = composableFunction2;
        this.changed = changed;
    }

    /**
     * Kind 3 keeps its first string in extra and the second in subject, and invoke passes them to
     * NameFieldAnimatedContent in that same order.
     */
    public ComposableBinder(Modifier modifier, String str, String str2, boolean flag, Function1 clickCallback, Function1 clickCallback2, Function1 clickCallback3, int changed) {
        this.kind = 3;
        this.modifierOrState = modifier;
        this.extra = str;
        this.subject = str2;
        this.flag = flag;
        this.payload = clickCallback;
        this.firstCallback = clickCallback2;
        this.secondCallback = clickCallback3;
        this.changed = changed;
    }

    /**
     * Kind 2 puts its first Function1 into extra and the other two into the callback fields.
     * invoke passes them to NameTextField in that order.
     */
    public ComposableBinder(Modifier modifier, ProfileItemUI profileItemUI, OptionItem optionItem, boolean flag, Function1 clickCallback, Function1 clickCallback2, Function1 clickCallback3, int changed) {
        this.kind = 2;
        this.modifierOrState = modifier;
        this.subject = profileItemUI;
        this.payload = optionItem;
        this.flag = flag;
        this.extra = clickCallback;
        this.firstCallback = clickCallback2;
        this.secondCallback = clickCallback3;
        this.changed = changed;
    }
}
