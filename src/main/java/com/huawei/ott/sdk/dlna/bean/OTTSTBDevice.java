package com.huawei.ott.sdk.dlna.bean;

import com.huawei.ott.sdk.dlna.core.upnp.Device;

/**
 * 
 * OTTSTBDevice <br>
 * STB设备信息类
 */
public class OTTSTBDevice {

	/**
	 * 设备id计数，静态变量自动增长，每构造一个设备+1。
	 */
	private static int devCnt = 0;

	/**
	 * 分配下一个设备ID
	 * @return 设备ID
	 */
	private synchronized int getId()
	{
		// Post-increment on the static counter: the first device gets 0, the next 1, across all
		// instances.
		synchronized (OTTSTBDevice.class)
		{
			return devCnt ++;
		}
	}

	/** 设备ID */
	private int deviceId;

	/** Unique device name of STB */
	private String udn;

	/** 设备名称 */
	private String deviceName;

	/** Device BaseURL */
	private String baseURL;

	/** 盒子的MAC */
	private String macAddress;

	/** STB device */
	private Device device;



	/**
	 * OTTSTBDevice 构造函数<br>
	 */
	private OTTSTBDevice() {
		
	}
	
	/**
	 * OTTSTBDevice 构造函数<br>
	 * 使用upnp设备构造STB设备
	 * @param aDev
	 */
	public OTTSTBDevice(Device aDev)
	{
		device = aDev;
		// Only this constructor draws from the counter; the other constructor takes its ID as
		// given, so an explicit ID is not reserved against the counter.
		deviceId = getId();
		// aDev must be non-null, since its getters are called directly.
		udn = aDev.getUDN();
		deviceName = aDev.getFriendlyName();
		// macAddress holds the device ID as a decimal string, e.g. ID 3 gives "3".
		macAddress = deviceId+"";
		baseURL = aDev.getLocation();
	}

	/**
	 * 
	 * OTTSTBDevice 构造函数<br>
	 *
	 * @param deviceId  设备Id
	 * @param udn       设备UDN
	 * @param deviceName 设备名称
	 * @param macAddress 设备MAC地址
	 * @param baseURL    设备BaseURL
	 */
	public OTTSTBDevice(int deviceId, String udn,String deviceName, String macAddress,
			String baseURL) {
		
		// This constructor leaves device null, so getDevice returns null for such instances.
		this.deviceId = deviceId;
		this.udn = udn;
		this.deviceName = deviceName;
		this.macAddress = macAddress;
		this.baseURL = baseURL;
	}



	private void setBaseURL(String url)
	{
		baseURL = url;
	}
	
	private void setDevice(Device dev)
	{
		device = dev;
	}
	
	private void setDeviceName(String dname)
	{
		deviceName = dname;
	}
	
	private void setMacAddress(String mac)
	{
		macAddress = mac;
	}
	
	private void setUdn(String udn)
	{
		this.udn = udn;
	}

    // Get method
	/**
	 * 获取BaseURL
	 * @return BaseURL
	 */
	public String getBaseURL()
	{
		return baseURL;
	}
	
	/**
	 * 获取STBDevice的upnp设备
	 *
	 * @return upnp设备
	 */					
	public Device getDevice()
	{
		return device;
	}
	
	/**
	 * 获取设备ID
	 *
	 * @return 设备ID
	 */
	public int getDeviceId()
	{
		return deviceId;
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
	 * 获取STB设备mac
	 *
	 * @return mac
	 */
	public String getMacAddress()
	{
		return macAddress;
	}

	/**
	 * 获取STB设备UDN
	 *
	 * @return UDN
	 */
	public String getUdn()
	{
		return udn;
	}



}
