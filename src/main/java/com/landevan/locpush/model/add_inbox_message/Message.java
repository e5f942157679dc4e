/*
 * Holds the message part of an add-to-inbox request, filled through setters and serialized by Gson
 * under the annotated keys; there are no getters, so values only go out.
 */
package com.landevan.locpush.model.add_inbox_message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Message {
    /**
     * The boxed Integer fields stay null until their setter runs, unlike the int application id in
     * AddToInbox, which defaults to 0.
     */
    @SerializedName("action")
    @Expose
    private Integer mAction;

    @SerializedName("action_data")
    @Expose
    private String mActionData;

    @SerializedName("campaign_id")
    @Expose
    private Integer mCampaignId;

    @SerializedName("description")
    @Expose
    private String mDescription;

    @SerializedName("id")
    @Expose
    private Integer mId;

    @SerializedName("title")
    @Expose
    private String mTitle;

    public void setAction(Integer action) {
        mAction = action;
    }

    public void setActionData(String actionData) {
        mActionData = actionData;
    }

    /**
     * Takes a primitive int that is autoboxed into the Integer field, so unlike setAction this
     * setter cannot be passed null; setId works the same way.
     */
    public void setCampaignId(int campaignId) {
        mCampaignId = campaignId;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setTitle(String title) {
        mTitle = title;
    }
}
