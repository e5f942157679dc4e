/*
 * OkHttp interceptor that sends each request on with an X_CSRFToken header holding the current
 * token, once a token has been set; while the token is null, requests pass through unchanged.
 */
package com.lorlerex.common.data.utils;

import java.io.IOException;


import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class CsrfTokenInterceptor implements Interceptor {
    public String csrfToken;

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        // Read once into a local so the null check and the header use the same value.
        String token = this.csrfToken;
        Request request = chain.request();
        if (token != null) {
            Request.Builder builder = request.newBuilder();
            builder.header("X_CSRFToken", token);
            request = builder.build();
        }
        return chain.proceed(request);
    }
}
