package com.lorlerex.common.repositories

import kotlinx.coroutines.flow.FlowCollector

/** Empty collector block of MyAccountRepository.getViewingHistoryFlow. */
internal val myAccountRepositoryGetViewingHistoryFlow2: suspend FlowCollector<*>.() -> Unit = {}
