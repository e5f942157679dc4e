/*
 * Serves objects from one CoreModule, chosen by the kind number: kind 0 yields its EPG URL
 * interceptor, kind 1 its CSRF token interceptor, and any other kind a newly built OkHttpClient
 * that chains both. The client reads the same two module fields, so it holds the very interceptor
 * instances that kinds 0 and 1 hand out.
 */
package app.di;

import dagger.internal.Preconditions;

import com.lorlerex.common.data.utils.CsrfTokenInterceptor;
import com.lorlerex.common.data.utils.EpgUrlInterceptor;
import modules.CoreModule;

import javax.inject.Provider;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.concurrent.TimeUnit;

import net.landevan.soeasy.qoe.core.DelegatingWrapper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ConfiguredClientProvider implements Provider {
    public final CoreModule config;
    public final int kind;

    public ConfiguredClientProvider(CoreModule binding, int kind) {
        this.kind = kind;
        this.config = binding;
    }

    public static OkHttpClient createClient(CoreModule binding) {
        // Each call makes a new CookieManager, so clients built here never share one.
        CookieManager cookieManager = new CookieManager();
        cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
        HttpLoggingInterceptor httpLogInterceptor = new HttpLoggingInterceptor();
        httpLogInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
        builder.cookieJar(new DelegatingWrapper(cookieManager, 2));
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        builder.connectTimeout(20000L, timeUnit);
        builder.readTimeout(20000L, timeUnit);
        // OkHttp runs application interceptors in the order they are added, so the EPG URL
        // interceptor sees the request first, then the CSRF one.
        builder.addInterceptor(binding.epgUrlInterceptor);
        builder.addInterceptor(binding.csrfTokenInterceptor);
        // Logging is added last and at BASIC level, like the BASIC clients elsewhere.
        builder.addInterceptor(httpLogInterceptor);
        return builder.build();
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0: {
                EpgUrlInterceptor epgUrlInterceptor = this.config.epgUrlInterceptor;
                // Throws NullPointerException if the module field is null, rather than injecting
                // null.
                Preconditions.checkNotNullFromProvides(epgUrlInterceptor);
                return epgUrlInterceptor;
            }
            case 1: {
                CsrfTokenInterceptor csrfTokenInterceptor = this.config.csrfTokenInterceptor;
                Preconditions.checkNotNullFromProvides(csrfTokenInterceptor);
                return csrfTokenInterceptor;
            }
            default:
                // Reached for every kind except 0 and 1, including negatives, and builds a new
                // client on each get() call.
                return createClient(this.config);
        }
    }
}
