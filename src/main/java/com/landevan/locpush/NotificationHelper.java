/*
 * Helpers that choose the text, sound and LED color of a notification from a Specifications
 * object, with the string "Unknown" marking an unset field.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;

import java.io.File;

public final class NotificationHelper {

    public final Context context;
    public final PreferencesStore preferences;

    public NotificationHelper(Context context, PreferencesStore preferences) {
        this.context = context;
        this.preferences = preferences;
    }

    public static String getMessageText(Specifications specifications) {
        if (!specifications.getSummary().equals("Unknown")) {
            return specifications.getSummary();
        } else {
            return specifications.getBody();
        }
    }

    public final Uri getSoundUri(Specifications specifications) {
        int campaignId = specifications.getCampaignId();
        // Looks for the file stored as <external files dir>/<campaignId>_sound<sound>, so campaign
        // 42 with sound "a.mp3" gives ".../42_sounda.mp3". Without that file the system default
        // notification sound is used.
        String filename = context.getExternalFilesDir(null) +
                "/" + campaignId + "_sound" + specifications.getSound();
        File soundFile = new File(filename);
        return !soundFile.exists() ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : Uri.parse(filename);
    }

    public final int getLedColor(Specifications specifications) {
        String ledColor = specifications.getLedColor();
        int defaultLedColorRes = R.color.orange;
        SharedPreferences sharedPreferences = preferences.prefs;
        // A stored led_color of 0 counts as unset, so the orange resource stays the default.
        if (sharedPreferences.getInt("led_color", defaultLedColorRes) != 0) {
            defaultLedColorRes = sharedPreferences.getInt("led_color", defaultLedColorRes);
        }
        // The hex value is parsed as a long so that 8-digit ARGB strings fit. For example,
        // "#FF00FF00" becomes 4278255360, which the int cast turns into -16711936.
        return !ledColor.equals("Unknown") ? (int) Long.parseLong(ledColor.replace("#", ""), 16) : context.getResources().getColor(defaultLedColorRes);
    }
}
