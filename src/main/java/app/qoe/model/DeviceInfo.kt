/*
 * Immutable holder of a device custom type and an optional app version, with value equality over
 * both properties.
 */
package app.qoe.model

import net.landevan.soeasy.qoe.core.enums.DeviceCustomType

class DeviceInfo(
    val deviceCustomType:DeviceCustomType,
    val deviceAppVersion:String?
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Two instances are equal only when both the custom type and the app version match, with
        // null versions counting as equal.
        if (other !is DeviceInfo) return false

        if (deviceCustomType != other.deviceCustomType) return false
        if (deviceAppVersion != other.deviceAppVersion) return false
        return true
    }

    override fun hashCode(): Int {
        // Hash over all eight described fields; the six unset ones are always null and add 0
        var result = deviceCustomType.hashCode() * 29791
        // Int overflow wraps silently. With a null version, the result is the type's hash times
        // 29791 times 923521.
        result = (result + (deviceAppVersion?.hashCode() ?: 0)) * 923521

        return result
    }

     /**
      * Only two values are stored, so the six other keys always print as null.
      */
     override fun toString(): String {
        return "DeviceInfo(" +
                 "deviceCustomType=${deviceCustomType}" +
                 ", deviceType=${null}" +
                 ", deviceOsVersion=${null}" +
                 ", deviceAppVersion=${deviceAppVersion}" +
                 ", deviceId=${null}" +
                 ", deviceModel=${null}" +
                 ", playerType=${null}" +
                 ", playerVersion=${null}" +
")"
    }


}
