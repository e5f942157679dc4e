// Stand-in for the Huawei player SDK's (not served by any registry) content-protection module, a
// native library that is not here: every registration is refused (-1) and the version is unknown.
package com.huawei.ca;

import com.huawei.PEPlayerInterface.VeriMatrixCaInfo;
import com.huawei.playerinterface.entity.DrmCertReq;

public final class OTTCA {
    /** Result of every call: the CA module is not present. */
    private static final int ERR_NO_CA = -1;

    private OTTCA() {
    }

    public static String getVer() {
        return "";
    }

    public static int vmxRegister(VeriMatrixCaInfo info) {
        return ERR_NO_CA;
    }

    public static int setNovelServer(String server) {
        return ERR_NO_CA;
    }

    public static int setNovelData(byte[] data) {
        return ERR_NO_CA;
    }

    public static int setHttpHeader(String header) {
        return ERR_NO_CA;
    }

    public static int registNovel(int flag) {
        return ERR_NO_CA;
    }

    public static int setPrDevCertReqParam(DrmCertReq req) {
        return ERR_NO_CA;
    }
}
