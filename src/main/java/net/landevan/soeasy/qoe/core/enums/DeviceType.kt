/*
 * Coarse device kinds, tablet, mobile or TV, named in upper case.
 */
package net.landevan.soeasy.qoe.core.enums

enum class DeviceType {
    TABLET,

    MOBILE,

    TV
}
