/*
 * Maps a message's numeric action type to the Action that will present it, giving each one the
 * shared context and the message specifications.
 */
package com.landevan.locpush;

import android.content.Context;

import app.compat.ModeHandler;

public final class ActionFactory {
    public final Context context;

    public ActionFactory(Context context) {
        this.context = context;
    }

    /**
     * Types 2 and 3 both build a RichPageAction and differ only in its mode, pop-up or full page.
     * Any other code, such as 0, falls through to the default ModeHandler.
     */
    public Action createAction(LocpushSpecifications messageInfo) {

        switch (messageInfo.getActionType()) {
            case 5:
                return new NotificationAction(context, messageInfo);
            case 6:
                return new InAppMessageAction(context, messageInfo);
            case 2:
                return new RichPageAction(context, messageInfo, RichPageAction.INAPP_MESSAGE);
            case 3:
                return new RichPageAction(context, messageInfo, RichPageAction.FULL_RICH_PAGE);
            default:
                return new ModeHandler(24);
        }
    }
}
