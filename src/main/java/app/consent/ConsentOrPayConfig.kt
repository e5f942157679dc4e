/*
 * Holds the country list and action button settings for the consent-or-pay setup.
 */
package app.consent

data class ConsentOrPayConfig(val countries: ArrayList<String> = ArrayList(), val actionButtonSettings: ActionButtonSettings = ActionButtonSettings(false, false))
