/*
 * Replays one of ten composable calls, each built from an object, a boolean and a second object,
 * through the Composer-and-int invoke of Function2. A constructor captures kind, the two slots,
 * flag and a changed mask, and invoke switches on kind and casts arg0 and arg1 to the types that
 * branch needs. Kinds 1 and 2 pass the raw mask and the incoming int to a library function and
 * return its result. The other branches set the low bit of the mask, pass it through
 * updateChangedFlags and return Unit.
 */
package antenna;

import androidx.compose.foundation.text.ContextMenu_androidKt;
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.foundation.text.selection.TextFieldSelectionManagerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.style.ResolvedTextDirection;

import com.lorlerex.common.data.models.Playable;
import com.lorlerex.common.data.models.ui.DeviceInfoUI;
import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.common.ui.composables.ProgressDownloadButtonKt;
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.VerticalItemPagerKt;
import com.lorlerex.player.view.composables.LockedScreenUiKt;
import com.lorlerex.player.view.composables.UnlockType;
import com.lorlerex.profile.presentation.composables.EditProfileNewKt;
import com.lorlerex.profile.presentation.composables.EditProfilesKt;
import app.details.actionbuttons.ActionButtonsKt;
import app.details.ui.RecommendationsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


/**
 * Restart lambda for composables taking an object, a boolean flag and a second object;
 * {@code kind} selects the composable that is re-invoked.
 */
public final class ComposeStateAdapter implements Function2 {
    /**
     * Values 0 to 8 have their own case. 9 and any other value run the Recommendations call in the
     * default branch.
     */
    public final int kind;
    /**
     * Slot types are checked only by casts in invoke, so a mismatch surfaces as ClassCastException
     * during recomposition rather than at construction.
     */
    public final Object arg0;
    public final Object arg1;
    /**
     * Boolean replayed into each call. It is second in most calls, but first for kind 2 and third
     * for Recommendations.
     */
    public final boolean flag;
    /**
     * Mask captured at construction. For example, 4 becomes 5 after OR-ing 1 in the app branches,
     * while kinds 1 and 2 forward it unchanged.
     */
    public final int changedBits;

    /**
     * Recommendations restart. Kind 9 falls through to the default branch, which casts arg0 to
     * SnapshotStateList and arg1 to Function1.
     */
    public ComposeStateAdapter(SnapshotStateList arg0, Function1 arg1, boolean flag, int changedBits) {
        kind = 9;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.flag = flag;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    boolean flag = this.flag;
                    Function1 callback = (Function1) this.arg1;
                    DeviceComposables.DeviceItem((DeviceInfoUI) arg0, flag, callback, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Function2 content = (Function2) this.arg1;
                    int changedBits = this.changedBits;
                    // Kind 1 passes no separate int besides the mask, so only changedBits and the
                    // incoming value follow the content lambda.
                    return ContextMenu_androidKt.c((TextFieldSelectionState) arg0, this.flag, content, changedBits,
                            composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    TextFieldSelectionManager manager = (TextFieldSelectionManager) this.arg1;
                    int changedBits = this.changedBits;
                    // flag leads the call here, ahead of arg0, which matches the parameter order
                    // of the kind 2 constructor.
                    return TextFieldSelectionManagerKt.a(this.flag, (ResolvedTextDirection) arg0, manager, changedBits,
                            composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // arg0 must be a boxed Float or null, so a Double stored through the general
                    // constructor fails the cast.
                    ProgressDownloadButtonKt.ProgressDownloadButton((Float) arg0, this.flag, (Modifier) this.arg1,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // arg0 must be an instance of the coil request type h_2.
                    VerticalItemPagerKt.ItemImage((coil.request.h_2) arg0, this.flag, (Modifier) this.arg1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    boolean flag = this.flag;
                    UnlockType unlockType = (UnlockType) this.arg1;
                    // The click lambda sits in arg0 and the unlock type in arg1.
                    LockedScreenUiKt.UnlockButton((Function0) arg0, flag, unlockType, composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    boolean flag = this.flag;
                    Function1 callback = (Function1) this.arg1;
                    // arg0 must be the Modifier.Companion object itself, not an arbitrary Modifier
                    // chain.
                    EditProfileNewKt.EditProfileSwitch((Modifier.Companion) arg0, flag, callback, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    EditProfilesKt.ProfileItem((ProfileItemUI) arg0, this.flag, (Function0) this.arg1, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // arg1 must be a Function2 here, unlike kinds 0 and 6, where it is a
                    // Function1.
                    ActionButtonsKt.ActionButtons((Playable) arg0, this.flag, (Function2) this.arg1,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    // Unlike the other app calls, flag comes third, after the callback.
                    RecommendationsKt.Recommendations((SnapshotStateList) arg0, (Function1) this.arg1, this.flag,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor with the order arg0, flag, arg1, changedBits, kind, so a call site must
     * supply kind last.
     */
    public ComposeStateAdapter(Object arg0, boolean flag, Object arg1, int changedBits, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.flag = flag;
        this.arg1 = arg1;
        this.changedBits = changedBits;
    }

    public ComposeStateAdapter(boolean flag, ResolvedTextDirection arg0, TextFieldSelectionManager arg1,
            int changedBits) {
        // Fixes kind 2, the branch that hands flag, direction and manager to
        // TextFieldSelectionManagerKt.a.
        kind = 2;
        this.flag = flag;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.changedBits = changedBits;
    }
}
