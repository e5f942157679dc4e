/*
 * Packs the arguments of one of fourteen composable calls so the call can be replayed later
 * through the two-argument invoke of Function2, which receives a Composer and a boxed int. A
 * constructor fixes kind together with three object slots, one int and a changed mask. invoke then
 * switches on kind, casts each slot to the type the chosen call needs and makes the call. Kinds 0,
 * 12 and 13 call app composables with a recomputed mask and return Unit, while kinds 1 to 11 hand
 * both ints and the incoming int to a library function and return whatever it returns.
 */
package antenna;

import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuUi_androidKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactoryKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnableItemKt;
import androidx.compose.foundation.lazy.layout.LazyLayoutPinnedItemList;
import androidx.compose.foundation.text.contextmenu.internal.AndroidTextContextMenuToolbarProvider_androidKt;
import androidx.compose.material.BadgeKt;
import androidx.compose.material.ListItemKt;
import androidx.compose.material.SnackbarData;
import androidx.compose.material.SnackbarHostKt;
import androidx.compose.material.SnackbarHostState;
import androidx.compose.material.internal.ExposedDropdownMenuPopup_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.window.PopupPositionProvider;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.compose.LifecycleEffectKt;

import com.lorlerex.player.view.composables.DialogComposables;
import com.lorlerex.tvguide.ui.DatesRowKt;

import kotlin.Function;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Restart lambda shared by several composables; {@code kind} selects the composable that is re-invoked
 * with the captured arguments.
 */
public final class ComposeCallAdapter implements Function2 {
    /**
     * Selects the branch in invoke. Values 0 to 12 have their own case, and every other value,
     * including the 13 set by the Modifier.Companion constructor, runs the default DatesRow call.
     */
    public final int kind;
    /**
     * Int argument replayed into the call. Its position varies per branch: first for DevicesList,
     * third for DatesRow, DialogInputPassword and kind 3, and fourth in most library calls.
     */
    public final int intArg;
    /**
     * The required types of the object slots are fixed only by the casts in the branch chosen by
     * kind. A slot of the wrong type fails with ClassCastException when invoke runs, not when the
     * adapter is built.
     */
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Changed mask captured at construction. The app branches pass it through updateChangedFlags
     * with the low bit set, and the library branches receive it unchanged.
     */
    public final int changedBits;

    /**
     * Builds a kind 0 adapter for DevicesList, where arg1 holds the second list and arg2 the
     * callback.
     */
    public ComposeCallAdapter(int intArg, SnapshotStateList arg0, SnapshotStateList arg1, Function1 arg2,
            int changedBits) {
        kind = 0;
        this.intArg = intArg;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    // OR-ing 1 sets the low bit of the mask, which the Compose runtime reads as a
                    // forced recomposition. For example, a captured mask of 6 becomes 7 before
                    // updateChangedFlags adjusts it.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    SnapshotStateList list = (SnapshotStateList) this.arg1;
                    Function1 callback = (Function1) this.arg2;
                    // The captured values go back in the order DevicesList declares them: intArg
                    // first, then the two lists and the callback.
                    DeviceComposables.DevicesList(this.intArg, (SnapshotStateList) arg0, list, callback, composer,
                            updateChangedFlags);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Composer composer = (Composer) composerArg;
                    // Unboxing here throws NullPointerException if the incoming value is null. The
                    // int is handed on as the last argument.
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    // The library function's own return value is returned here instead of
                    // Unit.INSTANCE.
                    return ContextMenuUi_androidKt.c((Modifier) arg0, (ContextMenuColors) this.arg1,
                            (Function1) this.arg2, intArg, changedBits, composer, intValue);
                }
            case 2:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    return ContextMenuUi_androidKt.b((ContextMenuColors) arg0, (Modifier) this.arg1,
                            (Function3) this.arg2, intArg, changedBits, composer, intValue);
                }
            case 3:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Object key = this.arg2;
                    int changedBits = this.changedBits;
                    // arg1 is passed without a cast and arg2 is passed as the key, so kind 3
                    // accepts any objects in those two slots. Only arg0 must be a
                    // LazyLayoutItemProvider.
                    return LazyLayoutItemContentFactoryKt.a((LazyLayoutItemProvider) arg0, this.arg1, this.intArg, key,
                            changedBits, composer, intValue);
                }
            case 4:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    Function2 content = (Function2) this.arg2;
                    int changedBits = this.changedBits;
                    // arg0 goes through uncast, so any object may sit in it. The pinned item list
                    // is expected in arg1 and the content lambda in arg2, matching the kind 4
                    // constructor.
                    return LazyLayoutPinnableItemKt.b(arg0, this.intArg, (LazyLayoutPinnedItemList) this.arg1, content,
                            changedBits, composer, intValue);
                }
            case 5:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    // arg2 holds the Function1 and arg1 the content, which is the reverse of
                    // the order the call takes them in. The kind 5 constructor stores them to
                    // match.
                    return AndroidTextContextMenuToolbarProvider_androidKt.c((Modifier) arg0, (Function1) this.arg2,
                            (Function2) this.arg1, intArg, changedBits, composer, intValue);
                }
            case 6:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    // Both arg0 and arg2 are cast to Function3 here, with the Modifier between
                    // them in arg1.
                    return BadgeKt.b((Function3) arg0, (Modifier) this.arg1, (Function3) this.arg2,
                            intArg, changedBits, composer, intValue);
                }
            case 7:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    return ListItemKt.c((List) arg0, (Modifier) this.arg1, (Function2) this.arg2, intArg,
                            changedBits, composer, intValue);
                }
            case 8:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    return SnackbarHostKt.c((SnackbarData) arg0, (Modifier) this.arg1, (Function3) this.arg2,
                            intArg, changedBits, composer, intValue);
                }
            case 9:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    return SnackbarHostKt.a((SnackbarHostState) arg0, (Modifier) this.arg1,
                            (Function3) this.arg2, intArg, changedBits, composer, intValue);
                }
            case 10:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    // arg0 must be a Function0 and arg1 a PopupPositionProvider, with the content
                    // lambda in arg2.
                    return ExposedDropdownMenuPopup_androidKt.c((Function0) arg0, (PopupPositionProvider) this.arg1,
                            (Function2) this.arg2, intArg, changedBits, composer, intValue);
                }
            case 11:
                {
                    Composer composer = (Composer) composerArg;
                    int intValue = (Integer) changedArg;
                    int intArg = this.intArg;
                    int changedBits = this.changedBits;
                    // arg0 must be a Lifecycle.Event and arg1 a LifecycleOwner. arg2 is the
                    // Function0 handed on.
                    return LifecycleEffectKt.i((Lifecycle.Event) arg0, (LifecycleOwner) this.arg1, (Function0) this.arg2,
                            intArg, changedBits, composer, intValue);
                }
            case 12:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    int intArg = this.intArg;
                    Function1 callback = (Function1) this.arg2;
                    // Both text slots must hold a String or null. intArg sits between them and the
                    // callback.
                    DialogComposables.DialogInputPassword((String) arg0, (String) this.arg1, intArg, callback,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    ((Integer) changedArg).getClass();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1);
                    int intArg = this.intArg;
                    Function1 callback = (Function1) this.arg2;
                    // Reached for kind 13 and for any kind without a case. A general constructor
                    // may therefore pick an unlisted kind only when arg1 is a Modifier.Companion
                    // and arg0 a SnapshotStateList.
                    DatesRowKt.DatesRow((Modifier.Companion) this.arg1, (SnapshotStateList) arg0, intArg, callback,
                            composer, updateChangedFlags);
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * General constructor whose parameters run intArg, arg0, changedBits, arg1, kind, arg2. This
     * order differs from the field order, so callers must match positions carefully.
     */
    public ComposeCallAdapter(int intArg, Object arg0, int changedBits, Object arg1, int kind, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.intArg = intArg;
        this.arg2 = arg2;
        this.changedBits = changedBits;
    }

    /**
     * Builds the kind 13 adapter that the default branch replays as DatesRow. The modifier goes to
     * arg1 and the list to arg0, the reverse of the parameter order.
     */
    public ComposeCallAdapter(Modifier.Companion arg1, SnapshotStateList arg0, int intArg, Function1 arg2,
            int changedBits) {
        kind = 13;
        this.arg1 = arg1;
        this.arg0 = arg0;
        this.intArg = intArg;
        this.arg2 = arg2;
        this.changedBits = changedBits;
    }

    public ComposeCallAdapter(Modifier arg0, Function1 arg2, Function2 arg1, int intArg,
            int changedBits) {
        kind = 5;
        this.arg0 = arg0;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.intArg = intArg;
        this.changedBits = changedBits;
    }

    /**
     * Builds a kind 4 adapter. arg0 may be any object, since the kind 4 branch forwards it uncast.
     */
    public ComposeCallAdapter(Object arg0, int intArg, LazyLayoutPinnedItemList arg1, Function2 arg2,
            int changedBits) {
        kind = 4;
        this.arg0 = arg0;
        this.intArg = intArg;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.changedBits = changedBits;
    }

    /**
     * arg2 is typed Function. The branch chosen by kind must accept that object under its
     * cast of arg2.
     */
    public ComposeCallAdapter(Object arg0, Object arg1, Function arg2, int intArg, int changedBits, int kind) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.intArg = intArg;
        this.changedBits = changedBits;
    }
}
