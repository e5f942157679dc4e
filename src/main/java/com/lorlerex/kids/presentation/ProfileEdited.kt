/*
 * This action carries an edited profile's id and new avatar, which the reducer copies into the
 * view state.
 */
package com.lorlerex.kids.presentation

class ProfileEdited(val profileId: String?, val newAvatar: String) : KidsState()
