/*
 * Hands out one of several objects, chosen by the kind number. Kind 0 and every kind outside 0 to
 * 4 build an OkHttpClient with 6-second timeouts and logging only. Kind 1 builds a 15-second
 * client that adds an EpgUrlInterceptor. Kind 2 gives a RepositoryState, kind 3 a MenuItemsBuilder
 * with an empty list, and kind 4 a GetPageContentUseCase. Each call builds new objects and nothing
 * is cached, so two get() calls never return the same instance.
 */
package app.di;

import javax.inject.Provider;

import com.lorlerex.api.repositoriesimpl.MenuItemsBuilder;
import com.lorlerex.api.repositoriesimpl.RepositoryState;
import com.lorlerex.common.data.utils.EpgUrlInterceptor;


import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.landevan.soeasy.qoe.core.DelegatingWrapper;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;


import usecase.GetPageContentUseCase;

public final class ServiceProvider2 implements Provider {
    public final int kind;
    /** What kind 4 builds its use case around: a provider of the editorial repository. */
    private Object source;

    /**
     * Leaves source null, so kind 4 built through this constructor passes null to
     * GetPageContentUseCase.
     */
    public ServiceProvider2(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // Every client branch makes its own CookieManager that accepts all cookies, so
                // separately built clients do not share it.
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
                builder.cookieJar(new DelegatingWrapper(cookieManager, 2));
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(6L, timeUnit);
                builder.readTimeout(6L, timeUnit);
                builder.addInterceptor(loggingInterceptor);
                return builder.build();
            case 1:
                cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                builder = new OkHttpClient().newBuilder();
                builder.cookieJar(new DelegatingWrapper(cookieManager, 2));
                timeUnit = TimeUnit.SECONDS;
                // 15 seconds for both connect and read, against 6 for kind 0 and the default.
                builder.connectTimeout(15L, timeUnit);
                builder.readTimeout(15L, timeUnit);
                builder.addInterceptor(loggingInterceptor);
                // Added after the logging interceptor, so the logged request is the one seen
                // before EpgUrlInterceptor runs.
                builder.addInterceptor(new EpgUrlInterceptor());
                return builder.build();
            case 2:
                return new RepositoryState();
            case 3:
                MenuItemsBuilder menuItemsBuilder = new MenuItemsBuilder();
                // A fresh empty list on each call, so builders from separate calls never share
                // menu items.
                menuItemsBuilder.menuItems = new ArrayList();
                return menuItemsBuilder;
            case 4:
                // A Provider source is asked for a new value on every call. If source is null or
                // is not a Provider, the use case receives null.
                return new GetPageContentUseCase(source instanceof Provider ? ((Provider) source).get() : null);
            default:
                // The same 6-second, logging-only client as kind 0.
                cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                loggingInterceptor = new HttpLoggingInterceptor();
                loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
                builder = new OkHttpClient().newBuilder();
                builder.cookieJar(new DelegatingWrapper(cookieManager, 2));
                timeUnit = TimeUnit.SECONDS;
                builder.connectTimeout(6L, timeUnit);
                builder.readTimeout(6L, timeUnit);
                builder.addInterceptor(loggingInterceptor);
                return builder.build();
        }
    }

    /**
     * Kind 4 keeps the Object argument (the editorial repository provider); the other kinds ignore it.
     */
    public ServiceProvider2(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }
}
