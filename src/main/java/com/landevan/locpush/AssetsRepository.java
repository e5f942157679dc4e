/*
 * Reads the bundled locpush_properties.json asset and maps it with Gson onto LocpushProperties.
 * isAnalyticsAllowed and getApplicationId each read and parse the asset again on every call, so
 * nothing is cached between calls. parseProperties receives whatever readPropertiesJson returned,
 * including null after a failed read.
 */
package com.landevan.locpush;

import android.content.Context;
import android.content.res.AssetManager;

import com.google.gson.Gson;
import com.landevan.locpush.model.LocpushProperties;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public final class AssetsRepository {
    public final AssetManager assets;
    public final Gson gson;

    public AssetsRepository(Context context, Gson gson) {
        this.assets = context.getAssets();
        this.gson = gson;
    }

    public final String readPropertiesJson() {
        String json = null;
        // Lines are joined without their line breaks, which JSON treats as whitespace outside
        // string values, so parsing is unaffected.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.assets.open("locpush_properties.json")))) {
            StringBuilder resJson = new StringBuilder();
            while (true) {
                String line = reader.readLine();
                if (line == null) break;
                resJson.append(line);
            }
            json = resJson.toString();
        } catch (IOException e) {
            Logger.Companion.e("AssetsRepository", e);
        }
        return json;
    }

    public final LocpushProperties parseProperties(String json) {
        return this.gson.fromJson(json, LocpushProperties.class);
    }

    public final boolean isAnalyticsAllowed() {
        return parseProperties(readPropertiesJson()).allowAnalytics();
    }

    public final int getApplicationId() {
        return parseProperties(readPropertiesJson()).getApplicationId();
    }
}
