/*
 * Holds the two settings for registering as a DLNA device, the device name and the cache download
 * directory, with no validation, so either value can stay null until set.
 */
package com.huawei.ott.sdk.dlna.bean;

/**
 * OTTDLNA设备注册相关信息类
 */
public class OTTDLNARegister {


    /**
     * 缓存下载路径
     */
    private String cacheDirectory;

    /**
     * 设备名称
     */
    private String deviceName;

    public OTTDLNARegister()
    {
    }

    /**
     * The arguments run name first and directory second, the reverse of the field order above, so
     * swapping them compiles but stores the wrong values.
     */
    public OTTDLNARegister(String deviceName, String cacheDirectory)
    {
        this.deviceName = deviceName;
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * 获取缓存下载路径
     *
     * @return 缓存下载路径
     */
    public String getCacheDirectory()
    {
        return cacheDirectory;
    }

    /**
     * 获取设备名称
     *
     * @return 设备名称
     */
    public String getDeviceName()
    {
        return deviceName;
    }

    /**
     * 设置缓存下载路径
     *
     * @param cacheDirectory 缓存下载路径
     */
    public void setCacheDirectory(String cacheDirectory)
    {
        this.cacheDirectory = cacheDirectory;
    }

    /**
     * 设置设备名称
     *
     * @param deviceName 设备名称
     */
    public void setDeviceName(String deviceName)
    {
        this.deviceName = deviceName;
    }

}
