package modules

import com.lorlerex.common.data.utils.CsrfTokenInterceptor
import com.lorlerex.common.data.utils.EpgUrlInterceptor

/**
 * The core network module App builds and passes to AppComponent: the EPG-address and CSRF-token
 * interceptors that ConfiguredClientProvider adds to every client of the app, one pair for the
 * whole process.
 */
class CoreModule {
    @JvmField val epgUrlInterceptor = EpgUrlInterceptor()
    @JvmField val csrfTokenInterceptor = CsrfTokenInterceptor()
}
