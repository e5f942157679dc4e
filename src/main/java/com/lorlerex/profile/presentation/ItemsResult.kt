/*
 * Wraps a list of EpgInfo items as one kind of ProfileResult.
 */
package com.lorlerex.profile.presentation

class ItemsResult(val items: List<EpgInfo>) : ProfileResult()
