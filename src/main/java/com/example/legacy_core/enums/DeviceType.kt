/*
 * Enumerates three device form factors: tablet, mobile and TV.
 */
package com.example.legacy_core.enums

enum class DeviceType {
     TABLET,
     MOBILE,
     TV
}
