/*
 * Receives the inbox response parsed by Gson: the list of inbox messages plus read, unread and
 * summary counters, each with a total variant, all exposed read-only through getters.
 */
package com.landevan.locpush.model.response;

import java.util.List;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetInboxResponse {
    @Expose
    @SerializedName("inbox")
    private List<InboxMessage> inboxList;

    @Expose
    @SerializedName("read")
    private int read;

    @Expose
    @SerializedName("summary")
    private int summary;

    @Expose
    @SerializedName("total_read")
    private int totalRead;

    @Expose
    @SerializedName("total_summary")
    private int totalSummary;

    @Expose
    @SerializedName("total_unread")
    private int totalUnread;

    @Expose
    @SerializedName("unread")
    private int unread;

    /**
     * Is null when the response has no inbox key, because Gson leaves an absent field at its
     * default; absent int counters likewise read as 0.
     */
    public List<InboxMessage> getInboxList() {
        return inboxList;
    }

    public int getRead() {
        return read;
    }

    public int getSummary() {
        return summary;
    }

    public int getTotalRead() {
        return totalRead;
    }

    public int getTotalSummary() {
        return totalSummary;
    }

    public int getTotalUnread() {
        return totalUnread;
    }

    public int getUnread() {
        return unread;
    }

}
