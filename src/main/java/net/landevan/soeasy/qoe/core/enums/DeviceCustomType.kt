/*
 * Three Android device categories: phone, tablet and TV.
 */
package net.landevan.soeasy.qoe.core.enums

enum class DeviceCustomType {
    AndroidPhone,
    AndroidTablet,
    AndroidTv,
}
