package app.di;

import app.reflect.ContentSlot;

import com.lorlerex.common.data.utils.CsrfTokenInterceptor;
import com.lorlerex.common.data.utils.EpgUrlInterceptor;
import com.google.android.gms.internal.atv_ads_framework.Z_2;

import httplog.HttpLogInterceptor;

import inject.Provider;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import net.landevan.soeasy.qoe.core.DelegatingWrapper;

import okhttp3.D;
import okhttp3.E_2;
import okhttp3.logging.HttpLoggingInterceptor$Level;

/**
 * Kind 0 returns the config's EpgUrlInterceptor, kind 1 its CsrfTokenInterceptor, any other kind a
 * newly built client.
 */
public final class ConfiguredClientProvider implements Provider {
    public final Z_2 config;
    public final int kind;

    public ConfiguredClientProvider(Z_2 binding, int i) {
        this.kind = i;
        this.config = binding;
    }

    /**
     * Builds a new client per call with its own all-accepting cookie store; 20000 milliseconds
     * equals 20 seconds. The casts throw ClassCastException if the binding holds other types
     * there.
     */
    public static E_2 createClient(Z_2 binding) {
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        HttpLogInterceptor httpLogInterceptor = new HttpLogInterceptor();
        httpLogInterceptor.level = HttpLoggingInterceptor$Level.BODY;
        D builder = new E_2().a();
        builder.j = new DelegatingWrapper(cookieManager, 2);
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        builder.b(20000L, timeUnit);
        builder.c(20000L, timeUnit);
        builder.a((EpgUrlInterceptor) binding.b);
        builder.a((CsrfTokenInterceptor) binding.c);
        // Logging is added last and at BODY level, unlike the BASIC clients elsewhere.
        builder.a(httpLogInterceptor);
        return new E_2(builder);
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                EpgUrlInterceptor epgUrlInterceptor = (EpgUrlInterceptor) this.config.b;
                ContentSlot.checkNotNull(epgUrlInterceptor);
                return epgUrlInterceptor;
            }
            case 1: {
                CsrfTokenInterceptor csrfTokenInterceptor = (CsrfTokenInterceptor) this.config.c;
                ContentSlot.checkNotNull(csrfTokenInterceptor);
                return csrfTokenInterceptor;
            }
            default:
                // Unlike kinds 0 and 1, the binding's interceptors are not null-checked on this
                // path.
                return createClient(this.config);
        }
    }
}
