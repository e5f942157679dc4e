/*
 * Collects the key-server settings for one of five DRM schemes, chosen by the DRMType string, and
 * applies them to a PEPlayer before playback. Each scheme has its own field group: the
 * five-argument constructor maps its four generic string arguments onto the group that DRMType
 * picks, and setDRMInfo reads that group back to register with OTTCA and pass a CA type and config
 * to the player. As a Parcelable, every field is written and read in one fixed order whatever the
 * type, and toString prints only the active group.
 */
package com.huawei.playerinterface.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.huawei.PEPlayerInterface.PEOttCaConfig;
import com.huawei.PEPlayerInterface.PEPlayer;
import com.huawei.PEPlayerInterface.VeriMatrixCaInfo;
import com.huawei.ca.OTTCA;
import com.huawei.dmpbase.PlayerLog;
import com.huawei.util.StringUtil;

import java.io.UnsupportedEncodingException;

/**
 * 内容DRM信息封装类。 用于播放之前，封装内容DRM信息，便于播放时获取内容解密秘钥。
 */
public class DRMInfo implements Parcelable
{
    
    /**
     * server：drm验证服务器地址 <br>
     * companyName：companyName <br>
     * deviceId：设备编号 <br>
     * logPath：日志文件地址 <br>
     * for widevine: <br>
     * server： 验证服务器地址 <br>
     * companyName：header <br>
     * deviceId：客户端自定义数据（CustomData）<br>
     * logPath：不使用 <br>
     * for nagra_widevine: 字段设置与widevine一致
     * 
     */
    public static final String DRM_VMX = "Verimatrix";
    
    /**
     * These constants and DRM_VMX above are the DRMType values that the constructor, isValid,
     * setDRMInfo and toString branch on; any other value makes isValid false.
     */
    public static final String DRM_PLAYREADY = "PlayReady";
    
    public static final String DRM_NOVEL = "Novel";
    
    public static final String WIDE_VINE = "WideVine";
    
    public static final String NAGRA_WIDEVINE = "Nagra_WideVine";
    
    /** 参数类型：CA类型 */
    private static final int PARAM_CA_TYPE = 244181210;
    
    /** 参数类型：OTT CA配置 */
    private static final int PARAM_OTTCA_CONFIG = 244163292;
    
    /**
     * 构造Novel类型的DRM信息，drmType不使用。
     */
    public DRMInfo(String drmType, String novelServer, byte[] novelData, String mediaId)
    {
        this.DRMType = DRM_NOVEL;
        this.novelServer = novelServer;
        if (novelData != null)
        {
            // The array is cloned so later changes to the caller's array do not reach this object;
            // a null novelData leaves the field null, and getNovelData then returns an empty
            // array.
            this.novelData = novelData.clone();
        }
        this.novelMediaId = mediaId;
    }
    
    public DRMInfo()
    {
        
    }
    
    public DRMInfo(String server, String companyName, String deviceId, String logPath)
    {
        // The four-string form fixes the type to DRM_VMX and fills only that group, all four of
        // which isValid later requires to be non-empty.
        this.DRMType = DRM_VMX;
        this.server = server;
        this.deviceId = deviceId;
        this.companyName = companyName;
        this.logPath = logPath;
    }
    
    public DRMInfo(String DRMType, String server, String companyName, String deviceId, String logPath)
    {
        // The four trailing arguments are reinterpreted per type, e.g. new DRMInfo(WIDE_VINE, "u",
        // "h", "c", "p") stores wideVineServer "u", wideVineHeader "h" and wideVineCustomData "c"
        // and drops "p". For DRM_PLAYREADY they become server, license header, CData and white
        // list, and an unmatched type stores only DRMType.
        this.DRMType = DRMType;
        if (DRMType.equals(DRM_VMX))
        {
            this.server = server;
            this.companyName = companyName;
            this.deviceId = deviceId;
            this.logPath = logPath;
        }
        else if (DRMType.equals(DRM_PLAYREADY))
        {
            this.playReadyServer = server;
            this.playReadyLicenseHeader = companyName;
            this.playReadyLicenseCData = deviceId;
            this.playReadyWhiteList = logPath;
        }
        else if (DRMType.equals(WIDE_VINE) || DRMType.equals(NAGRA_WIDEVINE))
        {
            this.wideVineServer = server;
            this.wideVineHeader = companyName;
            this.wideVineCustomData = deviceId;
        }
        else if (DRMType.equals(DRM_NOVEL))
        {
            this.novelServer = server;
            // For DRM_NOVEL, companyName carries the novel data as text and is stored as its UTF-8
            // bytes, so a null or empty string leaves novelData null; deviceId becomes the media
            // id and logPath the HTTP header.
            if (companyName != null && companyName.length() > 0)
            {
                try
                {
                    novelData = companyName.getBytes("utf-8");
                }
                catch (UnsupportedEncodingException e)
                {
                    // Every Java platform must support UTF-8, so this branch only logs and leaves
                    // novelData null.
                    PlayerLog.d(TAG, "setDRMInfo() novelData is not utf-8 format:" + companyName);
                }
            }
            this.novelMediaId = deviceId;
            this.httpHeader = logPath;
        }
    }
    
    public DRMInfo(Parcel in)
    {
        // Reads in exactly the order writeToParcel writes; novelData comes back as a generic value
        // cast to byte[], so a null array written there is read back as null.
        DRMType = in.readString();
        server = in.readString();
        deviceId = in.readString();
        companyName = in.readString();
        logPath = in.readString();
        playReadyLicenseHeader = in.readString();
        playReadyLicenseCData = in.readString();
        playReadyServer = in.readString();
        playReadyWhiteList = in.readString();
        novelServer = in.readString();
        novelData = (byte[])in.readValue(Byte.class.getClassLoader());
        novelMediaId = in.readString();
        wideVineServer = in.readString();
        wideVineHeader = in.readString();
        wideVineCustomData = in.readString();
        httpHeader = in.readString();
    }
    
    public static final Creator<DRMInfo> CREATOR = new Creator<DRMInfo>()
    {
        public DRMInfo createFromParcel(Parcel in)
        {
            return new DRMInfo(in);
        }
        
        public DRMInfo[] newArray(int size)
        {
            return new DRMInfo[size];
        }
    };
    
    private boolean isVMXValid()
    {
        // TextUtils.isEmpty counts null as empty, so any one missing VMX field fails the check.
        return (!TextUtils.isEmpty(server) && !TextUtils.isEmpty(companyName) && !TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(logPath));
    }
    
    private boolean isValid()
    {
        // Only DRM_VMX has its fields checked; the other four known types pass without looking at
        // their fields, and an unknown or null type fails.
        if (DRM_VMX.equals(DRMType))
        {
            return isVMXValid();
        }
        if (DRM_PLAYREADY.equals(DRMType))
        {
            return true;
        }
        if (DRM_NOVEL.equals(DRMType))
        {
            return true;
        }
        if (WIDE_VINE.equals(DRMType))
        {
            return true;
        }
        if (NAGRA_WIDEVINE.equals(DRMType))
        {
            return true;
        }
        return false;
    }
    
    public String getCompanyName()
    {
        return companyName;
    }
    
    public String getDRMType()
    {
        return DRMType;
    }
    
    public String getDeviceId()
    {
        return deviceId;
    }
    
    public String getLogPath()
    {
        return logPath;
    }
    
    public byte[] getNovelData()
    {
        // A copy is returned so callers cannot alter the stored bytes, and never null: an empty
        // array stands in when no data was set.
        if (novelData != null)
        {
            return novelData.clone();
        }
        return new byte[0];
    }
    
    public String getNovelMediaId()
    {
        return novelMediaId;
    }
    
    public String getNovelServer()
    {
        return novelServer;
    }
    
    public String getPlayReadyLicenseCData()
    {
        return playReadyLicenseCData;
    }
    
    public String getPlayReadyLicenseHeader()
    {
        return playReadyLicenseHeader;
    }
    
    public String getPlayReadyServer()
    {
        return playReadyServer;
    }
    
    public String getPlayReadyWhiteList()
    {
        return playReadyWhiteList;
    }
    
    public String getServer()
    {
        return server;
    }
    
    public String getWideVineCustomData()
    {
        return wideVineCustomData;
    }
    
    public String getWideVineHeader()
    {
        return wideVineHeader;
    }
    
    public String getWideVineServer()
    {
        return wideVineServer;
    }
    
    /**
     * 设置公司名称
     * 
     * @param companyName 公司名称
     */
    public void setCompanyName(String companyName)
    {
        this.companyName = companyName;
    }
    
    /**
     * 配置CA上下文信息
     * @param player 播放器
     * @return 执行结果
     */
    public int setDRMInfo(PEPlayer player)
    {
        // Stays 0 when isValid fails, in which case nothing is sent to the player or to OTTCA.
        int result = 0;
        PlayerLog.d(TAG, "setDRMInfo()");
        if (!isValid())
        {
            PlayerLog.e(TAG, "setDRMInfo(): fail,DRMConfig is:" + this);
            return result;
        }
        if (DRMType.equals(DRM_VMX))
        {
            // VMX settings are registered with OTTCA first and the result is that call's return;
            // the CA type sent to the player afterwards does not change the result.
            VeriMatrixCaInfo ca = new VeriMatrixCaInfo(server, companyName, deviceId, logPath);
            PlayerLog.d(TAG, "setDRMInfo():" + ca);
            result = OTTCA.vmxRegister(ca);
            player.pePlayer_SetParam(PARAM_CA_TYPE, CA_TYPE_VMX);
        }
        else if (DRMType.equals(DRM_PLAYREADY))
        {
            // The config takes header, CData, server and white list in that argument order; the CA
            // type is set before the config, and neither call's return is kept, so result stays 0.
            PEOttCaConfig ottCa = new PEOttCaConfig(playReadyLicenseHeader, playReadyLicenseCData, playReadyServer, playReadyWhiteList);
            player.pePlayer_SetParam(PARAM_CA_TYPE, CA_TYPE_PLAYREADY);
            player.pePlayer_SetParam(PARAM_OTTCA_CONFIG, ottCa);
            PlayerLog.d(TAG, "setDRMInfo():" + ottCa);
        }
        else if (DRMType.equals(DRM_NOVEL))
        {
            // Each OTTCA setter runs only when its value is present and its return code is added
            // to result; with a server but no data and no header, result is just the
            // setNovelServer return. Data and header are skipped when empty, while a non-null
            // empty server is still sent.
            if (novelServer != null)
            {
                result = OTTCA.setNovelServer(novelServer);
            }
            if (novelData != null && novelData.length > 0)
            {
                result += OTTCA.setNovelData(novelData);
            }
            if (httpHeader != null && httpHeader.length() > 0)
            {
                result += OTTCA.setHttpHeader(httpHeader);
            }
            // CA type and the media-id config reach the player only when novelMediaId is non-null,
            // yet registNovel(1) below runs in this branch either way.
            if (novelMediaId != null)
            {
                player.pePlayer_SetParam(PARAM_CA_TYPE, CA_TYPE_NOVEL);
                PEOttCaConfig ottCa = new PEOttCaConfig(novelMediaId);
                player.pePlayer_SetParam(PARAM_OTTCA_CONFIG, ottCa);
                PlayerLog.d(TAG, "setDRMInfo():" + ottCa);
                
            }
            PlayerLog.i(TAG, "setDRMInfo  registNovel");
            OTTCA.registNovel(1);
        }
        else if (DRMType.equals(WIDE_VINE))
        {
            // WIDE_VINE and NAGRA_WIDEVINE build the same three-field config and differ only in
            // the CA type value; result is the return of the config call, not of the CA type call.
            player.pePlayer_SetParam(PARAM_CA_TYPE, CA_TYPE_WIDEVINE);
            PEOttCaConfig ottCa = new PEOttCaConfig(wideVineServer, wideVineHeader, wideVineCustomData);
            PlayerLog.d(TAG, "setDRMInfo widVine url:" + wideVineServer + " customData:" + wideVineCustomData);
            result = player.pePlayer_SetParam(PARAM_OTTCA_CONFIG, ottCa);
            PlayerLog.d(TAG, "setDRMInfo():" + ottCa);
        }
        else if (DRMType.equals(NAGRA_WIDEVINE))
        {
            player.pePlayer_SetParam(PARAM_CA_TYPE, CA_TYPE_NAGRA_WIDEVINE);
            PEOttCaConfig ottCa = new PEOttCaConfig(wideVineServer, wideVineHeader, wideVineCustomData);
            PlayerLog.d(TAG, "setDRMInfo nagra widVine url:" + wideVineServer + " customData:" + wideVineCustomData);
            result = player.pePlayer_SetParam(PARAM_OTTCA_CONFIG, ottCa);
            PlayerLog.d(TAG, "setDRMInfo():" + ottCa);
        }
        return result;
    }
    
    /**
     * 设置设备ID
     * 
     * @param deviceId 设备ID
     */
    public void setDeviceId(String deviceId)
    {
        // Only the DRM_VMX group reads this; the five-argument constructor routes its deviceId
        // argument into separate fields for the other types.
        this.deviceId = deviceId;
    }
    
    /**
     * 设置Log输出路径
     * 
     * @param logPath 输出路径
     */
    public void setLogPath(String logPath)
    {
        this.logPath = logPath;
    }
    
    /**
     * 设置Novel CA的mediaid
     * 
     * @param novelMediaId 唯一标识
     */
    public void setNovelMediaId(String novelMediaId)
    {
        this.novelMediaId = novelMediaId;
    }
    
    /**
     * 设置PlayReady授权的CData
     * 
     * @param playReadyLicenseCData 授权的CData
     */
    public void setPlayReadyLicenseCData(String playReadyLicenseCData)
    {
        this.playReadyLicenseCData = playReadyLicenseCData;
    }
    
    /**
     * 设置PlayReady授权的Header
     * 
     * @param playReadyLicenseHeader 授权的Header
     */
    public void setPlayReadyLicenseHeader(String playReadyLicenseHeader)
    {
        this.playReadyLicenseHeader = playReadyLicenseHeader;
    }
    
    /**
     * 设置授权服务器地址
     * 
     * @param playReadyServer 授权服务器地址
     */
    public void setPlayReadyServer(String playReadyServer)
    {
        this.playReadyServer = playReadyServer;
    }
    
    /**
     * 设置白名单列表
     * 
     * @param playReadyWhiteList 白名单列表
     */
    public void setPlayReadyWhiteList(String playReadyWhiteList)
    {
        this.playReadyWhiteList = playReadyWhiteList;
    }
    
    /**
     * 设置server
     * 
     * @param server 服务器地址
     */
    public void setServer(String server)
    {
        // Sets the DRM_VMX server only; the other schemes keep their server in their own fields.
        this.server = server;
    }
    
    /**
     * 设置wideVine CustomData
     * 
     * @param wideVineCustomData CustomData
     */
    public void setWideVineCustomData(String wideVineCustomData)
    {
        this.wideVineCustomData = wideVineCustomData;
    }
    
    /**
     * 设置Header
     * 
     * @param wideVineHeader Header
     */
    public void setWideVineHeader(String wideVineHeader)
    {
        this.wideVineHeader = wideVineHeader;
    }
    
    /**
     * 设置wideVine服务器地址
     * 
     * @param wideVineServer 服务器地址
     */
    public void setWideVineServer(String wideVineServer)
    {
        this.wideVineServer = wideVineServer;
    }
    
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("DRMInfo:");
        sb.append("    DRMType=" + DRMType);
        // Only the group that DRMType selects is printed; PlayReady CData and Novel data appear as
        // asterisks, other values as stored, and a type outside the five constants prints just the
        // type.
        if (DRMType.equals(DRM_VMX))
        {
            sb.append("    server=" + server);
            sb.append("    deviceId=" + deviceId);
            sb.append("    companyName=" + companyName);
            sb.append("    logPath=" + logPath);
        }
        else if (DRMType.equals(DRM_PLAYREADY))
        {
            sb.append("    server=" + playReadyServer);
            sb.append("    header=" + playReadyLicenseHeader);
            sb.append("    licenseCData=*****");
            sb.append("    whilelist=" + playReadyWhiteList);
        }
        else if (DRMType.equals(DRM_NOVEL))
        {
            sb.append("    server=" + StringUtil.objectToString(novelServer));
            sb.append("    data=*******");
            sb.append("    httpheader=" + httpHeader);
        }
        else if (DRMType.equals(WIDE_VINE) || DRMType.equals(NAGRA_WIDEVINE))
        {
            sb.append("    widevine_url=" + wideVineServer);
            sb.append("    widevine_header=" + wideVineHeader);
            sb.append("    widevine_customData:" + wideVineCustomData);
        }
        return sb.toString();
    }
    
    @Override
    public int describeContents()
    {
        return 0;
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // All sixteen fields are written in the order the Parcel constructor reads them; novelData
        // goes through writeValue, which also accepts a null array.
        dest.writeString(DRMType);
        dest.writeString(server);
        dest.writeString(deviceId);
        dest.writeString(companyName);
        dest.writeString(logPath);
        dest.writeString(playReadyLicenseHeader);
        dest.writeString(playReadyLicenseCData);
        dest.writeString(playReadyServer);
        dest.writeString(playReadyWhiteList);
        dest.writeString(novelServer);
        dest.writeValue(novelData);
        dest.writeString(novelMediaId);
        dest.writeString(wideVineServer);
        dest.writeString(wideVineHeader);
        dest.writeString(wideVineCustomData);
        dest.writeString(httpHeader);
    }
    
    /**
     * Selects which field group the constructor fills and isValid, setDRMInfo and toString read;
     * with no setter it is fixed by a constructor or the Parcel.
     */
    private String DRMType;
    
    /**
     * DRM_VMX group: server, deviceId, companyName and logPath go together into the VMX config
     * object.
     */
    private String server;
    
    private String deviceId;
    
    private String companyName;
    
    private String logPath;
    
    private String playReadyLicenseHeader;
    
    private String playReadyLicenseCData;
    
    private String playReadyServer;
    
    private String playReadyWhiteList;
    
    private String novelServer;
    
    /**
     * Filled either from a cloned caller array or from the UTF-8 bytes of the five-argument
     * constructor's companyName.
     */
    private byte[] novelData;
    
    private String novelMediaId;
    
    private String wideVineServer;
    
    private String wideVineHeader;
    
    private String wideVineCustomData;
    
    private static final String TAG = "DRMInfo";
    
    /**
     * Read only on the DRM_NOVEL path, where a non-empty value goes to OTTCA.setHttpHeader; it is
     * set only by the five-argument constructor or the Parcel.
     */
    private String httpHeader;
    
    /**
     * Sent with PARAM_CA_TYPE to tell the player which scheme is active, one value per DRMType
     * branch of setDRMInfo.
     */
    private int CA_TYPE_VMX = 0;
    
    private int CA_TYPE_PLAYREADY = 1;
    
    private int CA_TYPE_NOVEL = 2;
    
    private int CA_TYPE_WIDEVINE = 3;
    
    private int CA_TYPE_NAGRA_WIDEVINE = 4;
    
    private int CA_TYPE_MAX = 5;
}
