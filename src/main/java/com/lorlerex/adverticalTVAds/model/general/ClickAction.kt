/*
 * A closed set of two click targets: the ad itself, or skipping it.
 */
package com.lorlerex.adverticalTVAds.model.general

sealed class ClickAction {
    object Advertisement: ClickAction()
    object Skip: ClickAction()
}
