/*
 * Holds the Content-Type value for HTML text sent as UTF-8.
 */
package com.huawei.ott.sdk.dlna.core.http;

/**
 *     HTML content type 
 */
 
public class HTML {
    public final static String CONTENT_TYPE = "text/html; charset=\"utf-8\"";
}
