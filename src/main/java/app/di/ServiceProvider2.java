package app.di;

import com.lorlerex.api.repositoriesimpl.MenuItemsBuilder;
import com.lorlerex.api.repositoriesimpl.RepositoryState;
import com.lorlerex.common.data.utils.EpgUrlInterceptor;

import httplog.HttpLogInterceptor;

import inject.Provider;

import java.net.CookieManager;
import java.net.CookiePolicy;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import net.landevan.soeasy.qoe.core.DelegatingWrapper;

import okhttp3.D;
import okhttp3.E_2;
import okhttp3.logging.HttpLoggingInterceptor$Level;

import qoe.db.room.DatabaseHolder;

import usecase.GetPageContentUseCase;

/**
 * Provider whose get() builds a new object on every call, chosen by kind; nothing is cached, so
 * two calls never share an instance.
 */
public final class ServiceProvider2 implements Provider {
    public final int kind;

    public ServiceProvider2(int i) {
        this.kind = i;
    }

    @Override
    public final Object get() {
        // Kind 0 and every kind outside 0 to 4, negatives included, build the same client; kind 1
        // differs only by 15 instead of 6 and an added EpgUrlInterceptor.
        switch (this.kind) {
            case 0:
                // Each client gets its own CookieManager accepting all cookies, so cookies are
                // never shared between clients built here.
                CookieManager cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                HttpLogInterceptor loggingInterceptor = new HttpLogInterceptor();
                loggingInterceptor.level = HttpLoggingInterceptor$Level.BASIC;
                D builder = new E_2().a();
                builder.j = new DelegatingWrapper(cookieManager, 2);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                builder.b(6L, timeUnit);
                builder.c(6L, timeUnit);
                builder.a(loggingInterceptor);
                return new E_2(builder);
            case 1:
                cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                loggingInterceptor = new HttpLogInterceptor();
                loggingInterceptor.level = HttpLoggingInterceptor$Level.BASIC;
                builder = new E_2().a();
                builder.j = new DelegatingWrapper(cookieManager, 2);
                timeUnit = TimeUnit.SECONDS;
                builder.b(15L, timeUnit);
                builder.c(15L, timeUnit);
                builder.a(loggingInterceptor);
                // Only kind 1 adds EpgUrlInterceptor, after the logging interceptor.
                builder.a(new EpgUrlInterceptor());
                return new E_2(builder);
            case 2:
                return new RepositoryState();
            case 3:
                MenuItemsBuilder menuItemsBuilder = new MenuItemsBuilder();
                menuItemsBuilder.menuItems = new ArrayList();
                return menuItemsBuilder;
            case 4:
                return new GetPageContentUseCase(new DatabaseHolder(24));
            default:
                cookieManager = new CookieManager();
                cookieManager.setCookiePolicy(CookiePolicy.ACCEPT_ALL);
                loggingInterceptor = new HttpLogInterceptor();
                loggingInterceptor.level = HttpLoggingInterceptor$Level.BASIC;
                builder = new E_2().a();
                builder.j = new DelegatingWrapper(cookieManager, 2);
                timeUnit = TimeUnit.SECONDS;
                builder.b(6L, timeUnit);
                builder.c(6L, timeUnit);
                builder.a(loggingInterceptor);
                return new E_2(builder);
        }
    }

    /**
     * The Object argument is ignored; only kind is stored.
     */
    public ServiceProvider2(Object o, int i) {
        this.kind = i;
    }
}
