package com.landevan.locpush

/** Common supertype of the result callbacks ([Callback], [Completable]) the SDK's calls report to. */
interface BaseCompletable
