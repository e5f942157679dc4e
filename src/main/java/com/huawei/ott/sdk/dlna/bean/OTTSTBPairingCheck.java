/*
 * Holds a pairing check result from a set-top box: the result string and whether 4K and SAT are
 * enabled. It is built either from explicit values or from an ArgumentList, where setArgByName
 * matches each argument by name. Both flags default to false.
 */
package com.huawei.ott.sdk.dlna.bean;

import com.huawei.ott.sdk.dlna.core.upnp.Argument;
import com.huawei.ott.sdk.dlna.core.upnp.ArgumentList;
import com.huawei.ott.sdk.dlna.core.util.Debug;

/** STB配对检查结果
 */
public class OTTSTBPairingCheck {
	/** Pairing 配对结果*/
	String pairingResult;
	
	/** Enable 4K  是否支持4K播放，true表示支持*/
	boolean enable4K;

	/** Enable SAT  是否支持SAT，true表示支持*/
	boolean enableSAT;

	/** OTTSTBPairingCheck 构造函数<br>
	 *
	 */
	public OTTSTBPairingCheck(String aPairingResult)
	{
		// Leaves both capability flags false.
		this(aPairingResult,false,false);
	}
	
	/** OTTSTBPairingCheck 构造函数<br>
	 *
	 */
	public OTTSTBPairingCheck(String aPairingResult,boolean aEnable4K,boolean aEnableSAT)
	{
		pairingResult = aPairingResult;
		enable4K = aEnable4K;
		enableSAT = aEnableSAT;
	}
	
	/** Get pairing Result 
	 * @return pairingResult
	 */
	public String getPairingResult()
	{
		return pairingResult;
	}
	
	/** Get enable4K 
	 * @return enable4K
	 */
	public boolean isEnable4K()
	{
		return enable4K;
	}
	
	/** Get enable SAT 
	 * @return enableSAT
	 */
	public boolean isEnableSAT()
	{
		return enableSAT;
	}

	public void setArgByName(String argName, String argValue)
	{
		if(argName == null||argName.isEmpty()||argValue == null||argValue.isEmpty())
		{
			return;
		}
		// Each accepted argument is logged through Debug before it is matched.
		Debug.message("[setArgByName] argName: "+argName+"   argValue: "+argValue);

		switch (argName){
			case "pairingResult":
				pairingResult = argValue; break;
			case "EnableSAT":
				// Only the exact text "0" gives false. Any other value, such as "1" or "false",
				// gives true.
				enableSAT = "0".equals(argValue) ? false : true; break;
			case "Enable4K":
				enable4K = "0".equals(argValue) ? false : true; break;

		}
	}

	public void setEnable4K(boolean enable4K)
	{
		this.enable4K = enable4K;
	}

	public void setEnableSAT(boolean enableSAT)
	{
		this.enableSAT = enableSAT;
	}

	public void setPairingResult(String pairingResult)
	{
		this.pairingResult = pairingResult;
	}

	/**
	 * This constructor does not chain to the others, so the flags start false and pairingResult
	 * starts null until a matching argument sets them.
	 */
	public OTTSTBPairingCheck(ArgumentList aArgList)
	{
		int length = aArgList.size();
		for(int i = 0; i < length; i++)
		{
			Argument arg = aArgList.getArgument(i);
			this.setArgByName(arg.getName(), arg.getValue());
		}


	}
}
