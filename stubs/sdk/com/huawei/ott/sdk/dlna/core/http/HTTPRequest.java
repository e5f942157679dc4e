// Stand-in for the DLNA SDK's (Huawei OTT DLNA SDK, not served) received HTTP request, the type the
// SDK's HTTPRequestListener names; the control point here hands events on as PropertyLists instead.
package com.huawei.ott.sdk.dlna.core.http;

public class HTTPRequest {
}
