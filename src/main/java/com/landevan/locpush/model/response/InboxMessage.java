/*
 * Represents one inbox entry deserialized by Gson, with the read flag kept as a nullable 0/1
 * integer. getData flattens selected fields into an ordered map of strings, and equality compares
 * the campaign id and the message id, while the hash uses only the campaign id.
 */
package com.landevan.locpush.model.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InboxMessage {
    @SerializedName("campaign_id")
    @Expose
    private int mCampaignId;

    @SerializedName("metadata")
    @Expose
    private Map<String, String> mCustomData;

    @SerializedName("timestamp")
    @Expose
    private long mDateCreated;

    @SerializedName("description")
    @Expose
    private String mDescription;

    @SerializedName("icon")
    @Expose
    private String mIconUrl;

    @SerializedName("action")
    @Expose
    private int mAction;

    @SerializedName("action_data")
    @Expose
    private String mActionData;

    @SerializedName("id")
    @Expose
    private int mId;

    @SerializedName("android_image")
    @Expose
    private String mImageUrl;

    @SerializedName("rich_page_url")
    @Expose
    private String mRichPageUrl;

    @SerializedName("is_read")
    @Expose
    private Integer mRead;

    @SerializedName("title")
    @Expose
    private String mTitle;

    /**
     * Returns a LinkedHashMap typed as HashMap, so iteration follows insertion order. Numbers
     * become decimal strings, e.g. id 7 gives "7", and "message" is always "1". action_data and
     * android_image may hold null values, while rich_page_url passes through String.valueOf and
     * becomes the text "null" when unset.
     */
    @NonNull
    public HashMap<String, String> getData() {
        HashMap<String, String> data = new LinkedHashMap<>();
        data.put("id", String.valueOf(mId));
        data.put("action_type", String.valueOf(mAction));
        data.put("campaign_id", String.valueOf(mCampaignId));
        data.put("message", "1");
        data.put("action_data", mActionData);
        data.put("rich_page_url", String.valueOf(mRichPageUrl));
        data.put("android_image", mImageUrl);
        data.put("timestamp", String.valueOf(mDateCreated));
        return data;
    }

    public long getDateCreated() {
        return mDateCreated;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getIconUrl() {
        return mIconUrl;
    }


    public int getId() {
        return mId;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    /**
     * True only for a stored 1; a missing key (null) and 0 both read as unread.
     */
    public boolean isRead() {
        return mRead != null && mRead == 1;
    }

    /**
     * Stores 1 or 0, so once this has been called the flag is never null.
     */
    public void setRead(boolean read) {
        mRead = read ? 1 : 0;
    }

    public String getTitle() {
        return mTitle;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        InboxMessage that = (InboxMessage) o;
        return mCampaignId == that.mCampaignId && mId == that.mId;
    }

    /**
     * Hashing only the campaign id stays consistent with equals, because equal messages always
     * share a campaign id; messages from one campaign share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(mCampaignId);
    }

    public int getCampaignId() {
        return mCampaignId;
    }

    @Nullable
    public Map<String, String> getCustomData() {
        return mCustomData;
    }
}
