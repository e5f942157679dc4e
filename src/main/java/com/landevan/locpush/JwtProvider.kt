package com.landevan.locpush

/** Takes the fresh JWT a [JwtExpiredCallback] was asked for. */
interface JwtProvider {
    fun provideJwt(jwt: String)
}
