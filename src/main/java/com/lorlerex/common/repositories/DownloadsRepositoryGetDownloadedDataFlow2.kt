package com.lorlerex.common.repositories

import kotlinx.coroutines.flow.FlowCollector

/** Empty collector block of DownloadsRepository.getDownloadedDataFlow. */
internal val downloadsRepositoryGetDownloadedDataFlow2: suspend FlowCollector<*>.() -> Unit = {}
