/*
 * Action whose language code reduce copies into the screen state.
 */
package com.lorlerex.settings.view

class LanguageChanged(val language: String) : SettingsState()
