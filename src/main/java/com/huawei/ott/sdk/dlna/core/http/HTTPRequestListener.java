package com.huawei.ott.sdk.dlna.core.http;

/**
 *     Listener for received HTTP requests  
 */
public  interface HTTPRequestListener {
    /**
     * HTTP request receipt
     * @param httpRequest  httpRequest {@link HTTPRequest}
     */
    public abstract void httpRequestReceived(HTTPRequest httpRequest);

}
