// Stand-in for the Huawei player SDK's (not served by any registry) Verimatrix CA registration data.
package com.huawei.PEPlayerInterface;

public class VeriMatrixCaInfo {
    private final String server;
    private final String companyName;
    private final String deviceId;
    private final String logPath;

    public VeriMatrixCaInfo(String server, String companyName, String deviceId, String logPath) {
        this.server = server;
        this.companyName = companyName;
        this.deviceId = deviceId;
        this.logPath = logPath;
    }

    @Override
    public String toString() {
        return "VeriMatrixCaInfo{server=" + server + ", companyName=" + companyName + ", deviceId=" + deviceId
            + ", logPath=" + logPath + "}";
    }
}
