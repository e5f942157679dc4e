package com.huawei.ott.sdk.dlna.bean;

import com.huawei.ott.sdk.dlna.core.upnp.Argument;
import com.huawei.ott.sdk.dlna.core.upnp.ArgumentList;
import com.huawei.ott.sdk.dlna.core.util.Debug;

/** This class represents the play status information provided by STB.
 */
public class OTTSTBPlayState {
	private final static String TAG = OTTSTBPlayState.class.getSimpleName();

	/**
	 * STB播放状态: 播放，停止
	 */
	private int playState;

	/**
	 * STB播放速度
	 */
	private String playSpeed;

	/**
	 * stb 状态：就绪，未就绪
	 */
	private int stbStatus;

	/**
	 * OTTSTBPlayState 构造函数<br>
	 *
	 */
	public OTTSTBPlayState() {

	}
	
	/** OTTSTBPlayState 构造函数<br>
	 *
	 * @param playState
	 * @param stbStatus
	 * @param playSpeed
	 */
	public OTTSTBPlayState(int playState, int stbStatus, String playSpeed) {
		this.playState = playState;
		this.stbStatus = stbStatus;
		this.playSpeed = playSpeed;
	}
	
	/** Read from ArgumentList
	 * OTTSTBPlayState 构造函数<br>
	 *
	 */
	public OTTSTBPlayState(ArgumentList aArgList) {
		
		// Arguments apply in list order; names not handled by setArgByName leave fields at their
		// defaults of 0 and null.
		int length = aArgList.size();
		for(int i = 0; i < length; i++)
		{
			Argument arg = aArgList.getArgument(i);
			this.setArgByName(arg.getName(), arg.getValue());
		}
		
	}	

	/**
	 * 
	 * 生成状态描述文本
	 * @return 状态描述
	 */
	public String ToString()
	{
		// The capital T means this does not override Object.toString, so string concatenation does
		// not use it; call it explicitly.
		String result = "status: "+stbStatus+" state: "+playState+" speed: "+playSpeed;
		return result;
	}

	/**
	 * 获取 播放速度
	 * @return playSpeed
	 */
	public String getPlaySpeed()
	{
		return playSpeed;
	}

	/**
	 * 获取 播放状态
	 *
	 * @return playState 
	 */
	public int getPlayState()
	{
		return playState;
	}

	/**
	 * 获取STB状态
	 * @return stbStatus 
	 */
	public int getStbStatus()
	{
		return stbStatus;
	}
	
	/** Setter of STB arg list
	 * @param argName
	 * @param argValue
	 */
	public void setArgByName(String argName, String argValue)
	{
		// Null or empty input leaves every field unchanged.
		if(argName == null||argName.isEmpty()||argValue == null||argValue.isEmpty())
		{
			return;
		}
		
		try{
			switch (argName) {
			case "CurrentSpeed":
				playSpeed = argValue;
				break;
			case "CurrentTransportState":
				// Exact, case-sensitive match: only "PLAYING" gives 1; every other value gives 0.
				if("PLAYING".equals(argValue))
				{
					// 播放中
					playState = 1;
				}else
				{
					// 未播放
					playState = 0;
				}
				break;
			case "CurrentTransportStatus":
				// Only "OK" changes stbStatus, setting it to 4; any other value keeps the previous
				// status, which starts at 0.
				if("OK".equals(argValue))
				{
					// 就绪
					stbStatus = 4;
				}
				break;
			default:
				break;
			}
		}catch(NumberFormatException e)
		{
			Debug.warning(e);
		}
		
	}

	/**
	 * 设置 播放速度
	 * @param playSpeed
	 */
	public void setPlaySpeed(String playSpeed)
	{
		this.playSpeed = playSpeed;
	}

	/**
	 * 设置播放状态
	 * @param playState
	 */
	public void setPlayState(int playState)
	{
		this.playState = playState;
	}

	/**
	 * 设置STB状态
	 * @param stbStatus
	 */
	public void setStbStatus(int stbStatus)
	{
		this.stbStatus = stbStatus;
	}
	
}
