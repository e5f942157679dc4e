/*
 * Holds a license server URL and an HTTP header string as a mutable Parcelable so the pair can be
 * passed through an Android Parcel. writeToParcel and the Parcel constructor handle the two
 * strings in the same order, and CREATOR rebuilds instances from that layout.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * CloudLienseInitParam用于封装license服务器相关参数。
 */
public class CloudLienseInitParam implements Parcelable
{
    
    /**
     * licenseUrl：license服务器地址<br>
     * httpHeader：http请求头域
     */
    private String licenseUrl;
    
    private String httpHeader;
    
    /**
     * Leaves both fields null until the setters supply them.
     */
    public CloudLienseInitParam()
    {
        
    }
    
    public CloudLienseInitParam(String licenseUrl, String httpHeader)
    {
        super();
        this.licenseUrl = licenseUrl;
        this.httpHeader = httpHeader;
    }
    
    public String getHttpHeader()
    {
        return httpHeader;
    }
    
    public String getLicenseUrl()
    {
        return licenseUrl;
    }
    
    public void setHttpHeader(String httpHeader)
    {
        this.httpHeader = httpHeader;
    }
    
    public void setLicenseUrl(String licenseUrl)
    {
        this.licenseUrl = licenseUrl;
    }
    
    public CloudLienseInitParam(Parcel in)
    {
        licenseUrl = in.readString();
        httpHeader = in.readString();
    }
    
    public static final Creator<CloudLienseInitParam> CREATOR = new Creator<CloudLienseInitParam>()
    {
        @Override
        public CloudLienseInitParam createFromParcel(Parcel in)
        {
            return new CloudLienseInitParam(in);
        }
        
        @Override
        public CloudLienseInitParam[] newArray(int size)
        {
            return new CloudLienseInitParam[size];
        }
    };
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order, licenseUrl then httpHeader, must match the reads in the Parcel
        // constructor; changing one side alone would swap the two values on the receiving end.
        dest.writeString(licenseUrl);
        dest.writeString(httpHeader);
    }
}
