/*
 * Wraps a list of Playable entries as the viewing-history ProfileResult.
 */
package com.lorlerex.profile.presentation

import com.lorlerex.common.data.models.Playable

class ViewingHistoryResult(val viewingHistoryList: List<Playable>) : ProfileResult()
