/*
 * Declares five request methods in the form Kotlin uses for suspending functions. Each takes a
 * path, a JSON body for post, put and patch, and a headers value. Each hands back an HttpResponse
 * through its trailing Continuation.
 */
package http;

import org.json.JSONObject;

import kotlin.coroutines.Continuation;

public interface HttpClient {
    Object get(String path, com.onesignal.core.internal.http.impl.c_2 headers, Continuation<? super HttpResponse> continuation);

    Object post(String path, JSONObject body, com.onesignal.core.internal.http.impl.c_2 headers, Continuation<? super HttpResponse> continuation);

    Object put(String path, JSONObject body, com.onesignal.core.internal.http.impl.c_2 headers, Continuation<? super HttpResponse> continuation);

    Object patch(String path, JSONObject body, com.onesignal.core.internal.http.impl.c_2 headers, Continuation<? super HttpResponse> continuation);

    Object delete(String path, com.onesignal.core.internal.http.impl.c_2 headers, Continuation<? super HttpResponse> continuation);
}
