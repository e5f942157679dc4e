package com.lorlerex.details.view

/** A message key the details repository reports (e.g. "addReminderSuccessful"). */
class StringState(@JvmField val value: String) : DetailsEvent()
