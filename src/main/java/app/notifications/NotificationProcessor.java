/*
 * Both methods are Kotlin suspend functions as seen from Java: each takes a Continuation and
 * returns Object.
 */
package app.notifications;

import notification.Notification;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface NotificationProcessor {
    Object process(Continuation<? super Unit> continuation);

    Object processNotification(Notification notification, int i, Continuation<? super Unit> continuation);
}
