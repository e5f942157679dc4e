/*
 * Single static, mutable Api slot that holds null until some code assigns it.
 */
package app.network;

import net.landevan.soeasy.qoe.core.network.Api;

public abstract class ApiHolder {
    public static Api api;
}
