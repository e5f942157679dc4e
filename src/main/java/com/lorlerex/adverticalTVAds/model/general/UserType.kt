/*
 * Tells authenticated users apart from guests as two enum constants.
 */
package com.lorlerex.adverticalTVAds.model.general

enum class UserType {
    Authenticated,
    Guest
}
