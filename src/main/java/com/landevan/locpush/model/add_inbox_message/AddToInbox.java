/*
 * Builds the request body for adding a message to an inbox: Gson writes the application id, the
 * nested Message and the uuid under the snake_case keys given by the annotations.
 */
package com.landevan.locpush.model.add_inbox_message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToInbox {
    @SerializedName("application_id")
    @Expose
    private int mApplicationId;

    @SerializedName("message")
    @Expose
    private Message mMessage;

    @SerializedName("uuid")
    @Expose
    private String mUuid;

    /**
     * The int field defaults to 0, so an id that is never set is still written as 0.
     */
    public void setApplicationId(int applicationId) {
        mApplicationId = applicationId;
    }

    public void setMessage(Message message) {
        mMessage = message;
    }

    public void setUuid(String uuid) {
        mUuid = uuid;
    }
}
