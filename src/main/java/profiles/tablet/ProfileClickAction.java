/*
 * Click handler that passes one fixed payload to a one-argument callback. Kinds 0, 19 and 21 pass
 * a new ProfileItemUI whose only non-null field is ProfileTypeUI.Create.INSTANCE. Kinds 1 to 6
 * pass download options, and 8 to 18 pass player control options. Kind 20 passes the avatar
 * option, while 25, 26 and every unlisted value pass detail button ids. Kinds 7, 22 and 23 pass
 * true, and 24 passes an empty string.
 */
package profiles.tablet;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.lorlerex.common.data.models.OptionItem;
import com.lorlerex.common.data.models.ui.ProfileItemUI;
import com.lorlerex.common.data.models.ui.ProfileTypeUI;
import com.lorlerex.common.ui.composables.DownloadOption;
import com.lorlerex.details.view.DetailButtonId;
import com.lorlerex.player.view.composables.mobile.ControlOption;

import app.crash.GlobalState;

/**
 * A click handler with a fixed payload. kind picks the value handed to onSelect, and the result
 * is always Unit.
 */
public final class ProfileClickAction implements Function0 {
    public final int kind;
    public final Function1 onSelect;

    /**
     * onSelect is a raw Function1, so nothing here checks that a kind's payload type matches what
     * the callback accepts.
     */
    public ProfileClickAction(Function1 onSelect, int kind) {
        this.kind = kind;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        Function1 callback = this.onSelect;
        switch (this.kind) {
            case 0:
            case 19:
            case 21:
                // The Create value sits in the seventh of fifteen constructor slots, and a fresh
                // item is built on every click, so calls never share an instance.
                callback.invoke(new ProfileItemUI(null, null, null, null, null, null, ProfileTypeUI.Create.INSTANCE, null, null, null, null, null, null, null, null));
                return unit;
            case 1:
                callback.invoke(DownloadOption.CANCEL);
                return unit;
            case 2:
                callback.invoke(DownloadOption.REMOVE);
                return unit;
            case 3:
                callback.invoke(DownloadOption.PAUSE);
                return unit;
            case 4:
                callback.invoke(DownloadOption.RESUME);
                return unit;
            case 5:
                callback.invoke(DownloadOption.DOWNLOAD);
                return unit;
            case 6:
                callback.invoke(DownloadOption.MY_DOWNLOADS);
                return unit;
            case 7:
                callback.invoke(Boolean.TRUE);
                GlobalState globalState = GlobalState.INSTANCE;
                // The flag is set only after the callback returns, so an exception thrown by
                // onSelect leaves it unset.
                GlobalState.setSuccessFlag(true);
                return unit;
            case 8:
                callback.invoke(ControlOption.REWIND);
                return unit;
            case 9:
                callback.invoke(ControlOption.PLAY);
                return unit;
            case 10:
                callback.invoke(ControlOption.FORWARD);
                return unit;
            case 11:
                callback.invoke(ControlOption.START_OVER);
                return unit;
            case 12:
                callback.invoke(ControlOption.EPG);
                return unit;
            case 13:
                callback.invoke(ControlOption.SETTINGS);
                return unit;
            case 14:
                callback.invoke(ControlOption.LANGUAGE_SETTINGS);
                return unit;
            // Kinds 12 and 15 send the same EPG option, as kinds 22 and 23 both send true, so each
            // pair is interchangeable for onSelect.
            case 15:
                callback.invoke(ControlOption.EPG);
                return unit;
            case 16:
                callback.invoke(ControlOption.INFO);
                return unit;
            case 17:
                callback.invoke(ControlOption.STATS);
                return unit;
            case 18:
                callback.invoke(ControlOption.NEXT_EPISODE);
                return unit;
            case 20:
                callback.invoke(OptionItem.AVATAR);
                return unit;
            case 22:
                callback.invoke(Boolean.TRUE);
                return unit;
            case 23:
                callback.invoke(Boolean.TRUE);
                return unit;
            case 24:
                callback.invoke("");
                return unit;
            case 25:
                callback.invoke(DetailButtonId.BtnTrailer);
                return unit;
            case 26:
                callback.invoke(DetailButtonId.BtnMyList);
                return unit;
            // Kind 27 and any value not listed, negatives included, send BtnRate.
            default:
                callback.invoke(DetailButtonId.BtnRate);
                return unit;
        }
    }
}
