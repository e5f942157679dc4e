/*
 * IllegalStateException subtype whose message is always "Player not initialized".
 */
package com.lorlerex.player

class PlayerNotInitializedException : IllegalStateException("Player not initialized")
