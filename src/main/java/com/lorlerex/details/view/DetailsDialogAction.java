/*
 * One Function0 class covering three dialog outcomes. Each constructor fixes kind at 0, 1 or 2 and
 * stores its operands in the shared untyped fields, and invoke casts them back according to kind.
 * Because a field holds a different type for each kind, it must only be read through the branch
 * that matches its kind.
 */
package com.lorlerex.details.view;

import androidx.navigation.fragment.FragmentKt;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.extensions.NavigationExtensionsKt;
import com.lorlerex.downloads.view.MyDownloadsWaterfallFragment;

import cy.com.cyta.cytavisiongo.R;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DetailsDialogAction implements Function0<Unit> {
    public final int kind;
    public final Object target;
    public final boolean flag;
    public final Object payload;

    public DetailsDialogAction(Function0 leavePlaybackAndNavigate, boolean isBookmarked, DetailsFragment fragment) {
        this.kind = 0;
        this.target = leavePlaybackAndNavigate;
        this.flag = isBookmarked;
        this.payload = fragment;
    }

    public DetailsDialogAction(MyDownloadsWaterfallFragment fragment, List list, boolean deleteFile) {
        this.kind = 1;
        this.target = fragment;
        this.payload = list;
        this.flag = deleteFile;
    }

    public DetailsDialogAction(boolean finishOnAction, Function1 listener, OptionItem option) {
        this.kind = 2;
        this.flag = finishOnAction;
        this.target = listener;
        this.payload = option;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                ((Function0)this.target).invoke();
                ActionDetailsToPlayerDirections directions = new ActionDetailsToPlayerDirections();
                boolean isBookmarked = this.flag;
                DetailsFragment fragment = (DetailsFragment) this.payload;
                // When bookmarked, navigation goes through the extension helper with
                // R.id.detailsFragment; otherwise the player directions are navigated to directly.
                if (!isBookmarked) {
                    FragmentKt.findNavController(fragment).navigate(directions);
                } else {
                    NavigationExtensionsKt.navigateWithPopUpToInclusive(FragmentKt.findNavController(fragment), R.id.detailsFragment, directions);
                }
                return Unit.INSTANCE;
            case 1:
                MyDownloadsWaterfallFragment downloadsFragment = (MyDownloadsWaterfallFragment) this.target;
                // The fragment's state is reset first, then the given downloads are deleted, with
                // the flag passed along as deleteFile.
                downloadsFragment.resetState();
                downloadsFragment.deleteDownloads((List) this.payload, this.flag);
                return Unit.INSTANCE;
            default:
                boolean finishOnAction = this.flag;
                Function1 listener = (Function1) this.target;
                // Example: with the flag false, the listener gets the option's string resource id;
                // with the flag true, it gets -1 instead.
                if (!finishOnAction)
                    listener.invoke(((OptionItem) this.payload).getStringRes());
                else {
                    listener.invoke(-1);
                }
                return Unit.INSTANCE;
        }
    }
}
