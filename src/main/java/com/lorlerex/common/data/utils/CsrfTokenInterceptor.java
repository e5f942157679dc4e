package com.lorlerex.common.data.utils;

import http.InterceptorChain;

import app.metadata.ChangeEmailBinding;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the CSRF header to every request once a token is set; while csrfToken is null, requests
 * pass through unchanged.
 */
public final class CsrfTokenInterceptor implements Interceptor {
    public String csrfToken;

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        InterceptorChain interceptorChain = (InterceptorChain) chain;
        // Read once so the null check and the header value see the same token.
        String token = this.csrfToken;
        Request request = interceptorChain.request;
        if (token != null) {
            ChangeEmailBinding builder = request.b();
            builder.setHeader("X_CSRFToken", token);
            request = builder.build();
        }
        return interceptorChain.proceed(request);
    }
}
