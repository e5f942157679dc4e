/*
 * Lists three Android device kinds, distinguished by form factor.
 */
package com.example.legacy_core.enums

enum class DeviceCustomType {
    AndroidPhone,
    AndroidTablet,
    AndroidTv
}
