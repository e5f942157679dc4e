/*
 * Holds the playable programs of a mini EPG; the list is empty by default.
 */
package com.lorlerex.common.data.models.ui

import com.lorlerex.common.data.models.Playable

data class MiniEpgUI(val programs: List<Playable> = listOf())
