package com.landevan.locpush;

import android.content.Context;
import android.content.SharedPreferences;


/**
 * Wraps the private "com.landevan.locpush" shared preferences and migrates stored values to version 2
 * on construction.
 */
public final class PreferencesStore {

    public final SharedPreferences prefs;

    public PreferencesStore(Context context) {
        this.prefs = context.getSharedPreferences("com.landevan.locpush", Context.MODE_PRIVATE);

        // A missing version counts as 1, so a fresh install also runs the migration. A missing
        // campaign_id is then written as -1, which getCampaignId() treats as no campaign.
        int version = prefs.getInt("version", 1);
        if (version == 2) {
            // nothing to do
        } else if (version == 1) {
            // migrate values stored by version 1
            try {
                // Version 1 stored campaign_id as a string and idle_set as an int. Both are
                // rewritten under the same keys as int and boolean.
                String campaignId = prefs.getString("campaign_id", null);
                int isIdle = prefs.getInt("idle_set", 0);
                prefs.edit()
                        .putInt("campaign_id", campaignId == null ? -1 : Integer.parseInt(campaignId))
                        .putBoolean("idle_set", isIdle == 1)
                        .apply();
            } catch (Exception e) {
                // On a parse or type error the values stay as they were. The version still becomes
                // 2 below, so the migration is not retried.
                Logger.Companion.e("PreferencesRepository", e);
            }
        } else {
            // nothing to do
        }

        prefs.edit().putInt("version", 2).apply();
    }

    /**
     * -1 means no campaign; the session events turn it into null.
     */
    public int getCampaignId() {
        return prefs.getInt("campaign_id", -1);
    }

    public String getDeviceUuid() {
        return prefs.getString("device_uuid", null);
    }

    public void setMessageSource(int source) {
        prefs.edit().putInt("message_source", source).apply();
    }

    /**
     * A null value removes the stored key.
     */
    public void setStoredCredentials(String value) {
        if (value == null) {
            prefs.edit().remove("locpush_stored_credentials").apply();
        } else {
            prefs.edit().putString("locpush_stored_credentials", value).apply();
        }
    }

    public void setCampaignId(int campaignId) {
        prefs.edit().putInt("campaign_id", campaignId).apply();
    }

    public int getMessageSource() {
        return prefs.getInt("message_source", 0);
    }

    public String getSessionId() {
        return prefs.getString("session_id", null);
    }

    public void setStoredToken(String value) {
        if (value == null) {
            prefs.edit().remove("locpush_stored_token").apply();
        } else {
            prefs.edit().putString("locpush_stored_token", value).apply();
        }
    }
}
