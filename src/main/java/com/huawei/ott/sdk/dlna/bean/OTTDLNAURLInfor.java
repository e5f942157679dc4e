/*
 * Gathers the playback parameters for sending content to a set-top box and turns them into two
 * outputs: the DIDL-Lite metadata from getMetadata and the start-play URL from getUrl. Both prefer
 * a value supplied from outside, metaData or standardURL, and build their own text only when that
 * value is absent. Fields are set through the constructor or setters in any order, but the
 * generated URL needs all four string parameters to be present before getUrl is called.
 */
package com.huawei.ott.sdk.dlna.bean;

import java.util.Locale;

/**
 * OTTDLNAURLInfor信息设置类
 */
public class OTTDLNAURLInfor {

    /**
     * metaData的头部信息
     */

    public static final String DIDLITE_HEADER ="<DIDL-Lite xmlns:dc=\"http://purl.org/dc/elements/1.1/\"" +
            " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"" +
            " xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\">";

    /**
     * 动作来源
     */
    private String actionSource;

    /**
     * 设备ID
     */
    private int deviceId;

    /**
     * 用户ID
     */
    private String userId;

    /**
     * url参数： 媒资ID
     */
    private String contentId;

    /**
     * url参数：CODE
     */
    private String mediaCode;

    /**
     * url参数：媒资类型
     */
    private int mediaType;

    /**
     * url参数：恢复播放位置
     */
    private int playByBookmark;

    /**
     * url参数：按时间播放
     */
    private String playByTime;

    /**
     * metaData
     */
    private String metaData;

    /**
     * Leaves every string null and every int 0, so getUrl returns null until the required strings
     * or standardURL are set.
     */
    public OTTDLNAURLInfor()
    {
    }

    /**
     * Does not set mediaCode or playByTime, so getUrl still returns null after this constructor
     * until both are set or standardURL is supplied.
     */
    public OTTDLNAURLInfor(int deviceId, String userId,
                           String contentId,
                           int mediaType,
                           int playByBookmark)
    {

        this.deviceId = deviceId;
        this.userId = userId;
        this.contentId = contentId;
        this.mediaType = mediaType;
        this.playByBookmark = playByBookmark;

    }

    /**
     * 获取actionSource
     *
     * @return actionSource
     */
    public String getActionSource()
    {
        return actionSource;
    }
    /**
     * 获取contentID
     *
     * @return contentID
     */
    public String getContentId()
    {
        return contentId;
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
     * 获取url参数mediaCode
     *
     * @return mediaCode
     */
    public String getMediaCode()
    {
        return mediaCode;
    }

    /**
     * 获取mediaType
     *
     * @return mediaType
     */
    public int getMediaType()
    {
        return mediaType;
    }
    /**
     * 获取metaData
     *
     * @return metaData
     */
    public String getMetaData()
    {
        // Returns the raw field, which may be null, while getMetadata below falls back to
        // generated text.
        return metaData;
    }

    /**
     * 若metaData不存在，生成metadata
     *
     * @return metadata
     */
    public String getMetadata()
    {
        //外部提供了metaData则直接返回
        if(metaData != null)
        {
            // A supplied metaData is returned unchanged, even if empty, because only null triggers
            // generation. Otherwise deviceId fills the item id, so deviceId 3 gives item id="3".
            // Locale.ENGLISH keeps %d in ASCII digits whatever the default locale is.
            return metaData;
        }
        //生成metaData
        return String.format(Locale.ENGLISH,DIDLITE_HEADER + "<item id=\"%d\" " +
                "parentID=\"0\" " +
                "restricted=\"1\"> " +
                "<dc:title>DLNA AirShift</dc:title> " +
                "<upnp:class>object.item.videoItem</upnp:class>" +
                "</item>" +
                "</DIDL-Lite>",deviceId);
    }

    /**
     * 获取playByBookmark url参数
     *
     * @return playByBookmark
     */
    public int getPlayByBookmark()
    {
        return playByBookmark;
    }

    /**
     * 获取 按时间播放 url参数
     *
     * @return playByTime
     */
    public String getPlayByTime()
    {
        return playByTime;
    }
    /**
     * standardURL
     */
    private String standardURL;

    /**
     * 获取standardURL
     *
     * @return standardURL
     */
    public String getStandardURL()
    {
        // Returns only what was set, null by default, not the URL that getUrl builds.
        return standardURL;
    }

    /**
     * 生成完整的URL用于投屏
     *
     * @return URL，参数不全时为null
     */
    public String getUrl()
    {

        // standardURL 不为空则直接返回standardURL
        if(standardURL != null && standardURL.isEmpty() == false)
        {
            // A non-empty standardURL bypasses every check below, and actionSource is not appended
            // to it. An empty string is treated like null and falls through to generation.
            return standardURL;
        }

        // 参数判空
        if(userId == null || userId.isEmpty()) return null;
        // Together with the userId check above, a null or empty userId, contentId, mediaCode or
        // playByTime makes the result null. mediaType and playByBookmark are ints and are not
        // checked, so an unset value is sent as 0. Each string is inserted exactly as stored.
        if(contentId == null || contentId.isEmpty()) return null;
        if(mediaCode == null || mediaCode.isEmpty())  return null;
        if(playByTime == null || playByTime.isEmpty())  return null;

        // 生成Url
        String myStandardUrl = String.format(Locale.ENGLISH,"http://1.1.1.1?" +
                "type=EVENT_REMOTE_CONTROL&" +
                "action=functionCall&" +
                "functionType=startPlay&" +
                "mediaCode=%s" +
                "&ContentID=%s" +
                "&mediaType=%d" +
                "&playByBookmark=%d" +
                "&playByTime=%s" +
                "&userID=%s" +
                "&platform=iptv&pairingInfo=A:B",
                this.mediaCode,
                this.contentId,
                this.mediaType,
                this.playByBookmark,
                this.playByTime,
                this.userId
        );

        // The formatted URL seeds a builder so the optional parameter can be added on the end.
        StringBuilder sb = new StringBuilder(myStandardUrl);

        // 增加actionSource参数
        if(actionSource != null && actionSource.isEmpty() == false)
        {
            // For example, actionSource "app" makes the URL end in
            // "&pairingInfo=A:B&actionSource=app". A null or empty value adds nothing.
            sb.append("&actionSource=");
            sb.append(actionSource);
        }

        return sb.toString();
    }

    /**
     * 获取用户ID
     *
     * @return 用户ID
     */
    public String getUserId()
    {
        return userId;
    }

    /**
     * 设置actionSource
     *
     * @param actionSource
     */
    public void setActionSource(String actionSource)
    {
        this.actionSource = actionSource;
    }

    /**
     * 设置contentID
     *
     * @param contentId
     */
    public void setContentId(String contentId)
    {
        this.contentId = contentId;
    }

    /**
     * 设置deviceId
     *
     * @param deviceId
     */
    public void setDeviceId(int deviceId)
    {
        this.deviceId = deviceId;
    }

    /**
     * 设置CODE
     *
     * @param mediaCode
     */
    public void setMediaCode(String mediaCode)
    {
        this.mediaCode = mediaCode;
    }

    /**
     * 设置mediaType
     *
     * @param mediaType
     */
    public void setMediaType(int mediaType)
    {
        this.mediaType = mediaType;
    }

    /**
     * 设置metaData
     *
     * @param metaData
     */
    public void setMetaData(String metaData)
    {
        this.metaData = metaData;
    }


    /**
     * 设置恢复播放位置
     *
     * @param playByBookmark
     */
    public void setPlayByBookmark(int playByBookmark)
    {
        this.playByBookmark = playByBookmark;
    }

    /**
     * 设置按时间播放的时间
     *
     * @param playByTime
     */
    public void setPlayByTime(String playByTime)
    {
        this.playByTime = playByTime;
    }

    /**
     * 设置standardURL
     *
     * @param standardURL
     */
    public void setStandardURL(String standardURL)
    {
        this.standardURL = standardURL;
    }

    /**
     * 设置用户ID
     *
     * @param userId
     */
    public void setUserId(String userId)
    {
        this.userId = userId;
    }
}
