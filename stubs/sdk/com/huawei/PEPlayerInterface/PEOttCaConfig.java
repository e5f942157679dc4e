// Stand-in for the Huawei player SDK's (not served by any registry) CA configuration handed to the
// native player: PlayReady licence header, custom data, server and white list; Widevine server,
// header and custom data; or a Novel media id.
package com.huawei.PEPlayerInterface;

public class PEOttCaConfig {
    private String licenseHeader;
    private String customData;
    private String server;
    private String whiteList;
    private String mediaId;

    public PEOttCaConfig(String licenseHeader, String customData, String server, String whiteList) {
        this.licenseHeader = licenseHeader;
        this.customData = customData;
        this.server = server;
        this.whiteList = whiteList;
    }

    public PEOttCaConfig(String server, String licenseHeader, String customData) {
        this.server = server;
        this.licenseHeader = licenseHeader;
        this.customData = customData;
    }

    public PEOttCaConfig(String mediaId) {
        this.mediaId = mediaId;
    }

    @Override
    public String toString() {
        return "PEOttCaConfig{licenseHeader=" + licenseHeader + ", customData=" + customData + ", server=" + server
            + ", whiteList=" + whiteList + ", mediaId=" + mediaId + "}";
    }
}
