package com.landevan.locpush

/** Asked for a fresh JWT when the current one expired; the answer goes to [JwtProvider.provideJwt]. */
interface JwtExpiredCallback {
    fun onExpired(provider: JwtProvider)
}
