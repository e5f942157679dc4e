package com.lorlerex.common.repositories

import kotlinx.coroutines.flow.FlowCollector

/** Empty collector block of MyAccountRepository.getRentalPaymentsPagingData. */
internal val myAccountRepositoryGetRentalPaymentsPagingData2: suspend FlowCollector<*>.() -> Unit = {}
