// Stand-in for the Huawei player SDK's (not served by any registry) proxy listener: told the event
// codes of the native playback proxy.
package com.huawei.so;

public interface PlayerProxyListener {
    void onProxyCallBack(int code);
}
