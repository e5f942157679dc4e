package com.lorlerex.common.repositories

import kotlinx.coroutines.flow.FlowCollector

/** Empty collector block of MyAccountRepository.getViewingHistoryTableFlow. */
internal val myAccountRepositoryGetViewingHistoryTableFlow2: suspend FlowCollector<*>.() -> Unit = {}
