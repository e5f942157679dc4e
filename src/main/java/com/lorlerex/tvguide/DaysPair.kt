package com.lorlerex.tvguide

import kotlin.Pair

/**
 * CyneRenState subtype that carries two Int day values as one Pair.
 */
class DaysPair(val days: Pair<Int, Int>) : CyneRenState()
