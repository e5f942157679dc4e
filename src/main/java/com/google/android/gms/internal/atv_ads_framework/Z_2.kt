package com.google.android.gms.internal.atv_ads_framework

import com.lorlerex.common.data.utils.CsrfTokenInterceptor
import com.lorlerex.common.data.utils.EpgUrlInterceptor

/**
 * The project's two-slot holder, chosen by kind: kind 2 is the core network module App builds,
 * holding the EPG-address interceptor in b and the CSRF-token interceptor in c (ConfiguredClientProvider
 * adds both to every client it builds); kind 4 is the watch-list card binding, the card in b and its
 * ComposeView in c.
 */
class Z_2 {
    @JvmField val b: Any?
    @JvmField val c: Any?
    @JvmField val kind: Int

    constructor(kind: Int) {
        this.kind = kind
        if (kind == 2) {
            b = EpgUrlInterceptor()
            c = CsrfTokenInterceptor()
        } else {
            b = null
            c = null
        }
    }

    constructor(b: Any?, c: Any?, kind: Int) {
        this.b = b
        this.c = c
        this.kind = kind
    }
}
