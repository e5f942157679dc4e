package com.lorlerex.common.repositories

import kotlinx.coroutines.flow.FlowCollector

/** Empty collector block of MyAccountRepository.getRatesPagingData. */
internal val myAccountRepositoryGetRatesPagingData2: suspend FlowCollector<*>.() -> Unit = {}
