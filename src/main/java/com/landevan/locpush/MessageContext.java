package com.landevan.locpush;

import android.app.NotificationManager;
import android.content.Context;

/**
 * What showing a push message needs: the notification manager, the notification helper, the
 * source that downloads the message's icon, image and sound, and the device-information factory.
 */
public final class MessageContext {
    public final NotificationManager notificationManager;
    public final NotificationHelper notificationHelper;
    public final MessageAssetSource assetSource;
    public final MessageFactory messageFactory;

    public MessageContext(Context context, NotificationHelper notificationHelper, MessageAssetSource assetSource,
                          MessageFactory messageFactory) {
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.notificationHelper = notificationHelper;
        this.assetSource = assetSource;
        this.messageFactory = messageFactory;
    }
}
