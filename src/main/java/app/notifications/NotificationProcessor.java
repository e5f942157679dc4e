package app.notifications;

import notification.Notification;
import kotlin.Unit;

/**
 * Both methods take a continuation as their last argument and return an Object.
 */
public interface NotificationProcessor {
    Object process(L8.c_2<? super Unit> continuation);

    Object processNotification(Notification notification, int i, L8.c_2<? super Unit> continuation);
}
