/*
 * Holds the six string parameters of a DRM certificate request (DRM type, device type, request
 * URL, extra HTTP header, and the networkDeviceId and JSESSIONID described as returned after
 * login) and lets them travel through an Android Parcel. isValidReqParams requires every field to
 * be non-empty, and the Parcel constructor and writeToParcel must keep one fixed field order.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 各drm证书请求参数，封装类
 */
public class DrmCertReq implements Parcelable
{
    /**
     * drmType: drm类型
     */
    private String drmType;

    /**
     * deviceType:设备类型编号
     */
    private String deviceType;

    /**
     * serverUrl:证书请求路径
     */
    private String serverUrl;

    /**
     * additionalHeader:附加的http请求头域
     */
    private String additionalHeader;

    /**
     * login后返回的networkDeviceId
     */
    private String networkDeviceId;
    
    /**
     * login后返回的JSESSIONID
     */
    private String jSessionId;
    
    /**
     * All six fields start null, so isValidReqParams returns false until every setter has supplied
     * a non-empty value.
     */
    public DrmCertReq()
    {

    }

    public DrmCertReq(String drmType, String deviceType, String serverUrl,
            String additionalHeader, String networkDeviceId, String jSessionId) {
        super();
        this.drmType = drmType;
        this.deviceType = deviceType;
        this.serverUrl = serverUrl;
        this.additionalHeader = additionalHeader;
        this.networkDeviceId = networkDeviceId;
        this.jSessionId = jSessionId;
    }

    /**
     * Reads in the same order writeToParcel writes: drmType, deviceType, serverUrl,
     * additionalHeader, networkDeviceId, jSessionId; a new field must be added at the same
     * position on both sides.
     */
    public DrmCertReq(Parcel in) {
        drmType = in.readString();
        deviceType = in.readString();
        serverUrl = in.readString();
        additionalHeader = in.readString();
        networkDeviceId = in.readString();
        jSessionId = in.readString();
    }

    public static final Creator<DrmCertReq> CREATOR = new Creator<DrmCertReq>() {
        @Override
        public DrmCertReq createFromParcel(Parcel in) {
            return new DrmCertReq(in);
        }

        @Override
        public DrmCertReq[] newArray(int size) {
            return new DrmCertReq[size];
        }
    };

    public String getAdditionalHeader()
    {
        return additionalHeader;
    }

    public String getDeviceType()
    {
        return deviceType;
    }

    public String getDrmType()
    {
        return drmType;
    }

    public String getNetworkDeviceId()
    {
        return networkDeviceId;
    }

    public String getServerUrl()
    {
        return serverUrl;
    }
    
    public String getjSessionId() {
        return jSessionId;
    }

    /**
     * Check if the requesting parameters are valid.
     * 
     * @return true if all parameters are non-empty
     */
    public boolean isValidReqParams()
    {
        // TextUtils.isEmpty treats null and "" alike, so one missing field among the six makes the
        // result false; a request with five fields set and jSessionId still null fails until
        // setjSessionId supplies a non-empty value.
        return !TextUtils.isEmpty(drmType) && !TextUtils.isEmpty(deviceType) && !TextUtils.isEmpty(serverUrl) && !TextUtils.isEmpty(additionalHeader)
                && !TextUtils.isEmpty(networkDeviceId) && !TextUtils.isEmpty(jSessionId);
    }
    

    public void setAdditionalHeader(String additionalHeader)
    {
        this.additionalHeader = additionalHeader;
    }

    public void setDeviceType(String deviceType)
    {
        this.deviceType = deviceType;
    }

    public void setDrmType(String drmType)
    {
        this.drmType = drmType;
    }

    public void setNetworkDeviceId(String networkDeviceId)
    {
        this.networkDeviceId = networkDeviceId;
    }

    public void setServerUrl(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }
    
    public void setjSessionId(String jSessionId) {
        this.jSessionId = jSessionId;
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // Write order mirrors the Parcel constructor field for field; reordering only one side
        // would shift every later value into the wrong field.
        dest.writeString(drmType);
        dest.writeString(deviceType);
        dest.writeString(serverUrl);
        dest.writeString(additionalHeader);
        dest.writeString(networkDeviceId);
        dest.writeString(jSessionId);
    }
}
