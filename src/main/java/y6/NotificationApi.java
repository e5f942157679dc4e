/*
 * Contract for reporting a notification as opened or received. Each method takes three strings, a
 * device type and a Kotlin Continuation, and may throw BackendException.
 */
package y6;

import com.onesignal.common.exceptions.BackendException;
import com.onesignal.core.internal.device.IDeviceService$DeviceType;


import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import kotlin.Unit;

public interface NotificationApi {

    /**
     * Returns Object in the Kotlin suspend style: the Continuation carries the Unit result, and
     * the return value may be a suspension marker instead.
     */
    Object updateNotificationAsOpened(@NotNull String subscriptionId, @NotNull String onesignalId, @NotNull String inactiveStatus, @NotNull IDeviceService$DeviceType appId, @NotNull Continuation<? super Unit> continuation) throws BackendException;

    Object updateNotificationAsReceived(@NotNull String subscriptionId, @NotNull String pushSubscriptionFailedResolution, @NotNull String isGroupSummary, @NotNull IDeviceService$DeviceType channelId, @NotNull Continuation<? super Unit> continuation) throws BackendException;

}
