/*
 * Action that opens the rich page URL from a message's specifications in either a pop-up or a
 * full-screen activity, as chosen by the mode fixed at construction. ActionFactory builds it with
 * INAPP_MESSAGE for action type 2 and with FULL_RICH_PAGE for type 3.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.Intent;

public final class RichPageAction implements Action {

    /**
     * These are the mode values, and trigger handles any other int the same way as FULL_RICH_PAGE.
     */
    static final int INAPP_MESSAGE = 0;
    static final int FULL_RICH_PAGE = 1;

    public final Context context;

    public final LocpushSpecifications specifications;

    public final String richPageUrl;

    public final int mode;

    public RichPageAction(Context context, LocpushSpecifications messageInfo, int mode) {
        this.mode = mode;

        // Every branch stores the same three fields, so mode matters only in trigger. The URL is
        // read once here.
        switch (mode) {
            case INAPP_MESSAGE:
                this.context = context;
                specifications = messageInfo;
                richPageUrl = messageInfo.getRichPageUrl();
                break;
            case FULL_RICH_PAGE:
                this.context = context;
                specifications = messageInfo;
                richPageUrl = messageInfo.getRichPageUrl();
                break;
            default:
                this.context = context;
                specifications = messageInfo;
                richPageUrl = messageInfo.getRichPageUrl();
        }
    }

    @Override
    public void trigger() {

        switch (mode) {

            case INAPP_MESSAGE:
                Intent intent = PopUpRichPageActivity.newIntent(context, specifications, richPageUrl);
                // NEW_TASK is needed because the stored context may not be an Activity, and
                // starting an activity from a non-Activity context without this flag throws.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            case FULL_RICH_PAGE:
                Intent fullRichPageIntent = FullRichPageActivity.newIntent(context, specifications, richPageUrl);
                fullRichPageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fullRichPageIntent);
                break;
            default:
                Intent fallbackIntent = FullRichPageActivity.newIntent(context, specifications, richPageUrl);
                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fallbackIntent);
                break;

        }
    }
}
