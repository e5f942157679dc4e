package com.landevan.locpush

/** Told the expired JWT when the push server rejects it. */
interface JwtExpiredListener {
    fun onExpired(jwt: String)
}
