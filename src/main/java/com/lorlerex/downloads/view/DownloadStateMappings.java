/*
 * Builds a lookup table from DownloadState ordinals to small case numbers for use in switch
 * statements. Each entry is written inside its own try block, so a constant missing at run time
 * leaves its slot at 0 and does not stop class loading.
 */
package com.lorlerex.downloads.view;

import com.lorlerex.common.data.models.DownloadState;
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId;

public abstract class DownloadStateMappings {

    // Holds the DownloadState ordinal table; the button-id table built first is discarded.
    public static final int[] $SwitchMap$com$lorlerex$downloads$view$data$ExpiredDownloadButtonId;

    static {
        int[] buttonIdMap = new int[ExpiredDownloadButtonId.values().length];
        try {
            buttonIdMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ExpiredDownloadButtonId id = ExpiredDownloadButtonId.RENEW;
            buttonIdMap[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ExpiredDownloadButtonId id = ExpiredDownloadButtonId.RENEW;
            buttonIdMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ExpiredDownloadButtonId id = ExpiredDownloadButtonId.RENEW;
            buttonIdMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        // The table has one slot per DownloadState constant. States not listed here keep 0, which
        // a switch over this table sends to its default branch.
        int[] downloadStateMap = new int[DownloadState.values().length];
        try {
            downloadStateMap[DownloadState.STATUS_DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, STATUS_PAUSED maps to case 2 whatever its ordinal is.
            downloadStateMap[DownloadState.STATUS_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            downloadStateMap[DownloadState.STATUS_DOWNLOADED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // This field is final and assigned only here, so the table is fixed once the class loads.
        $SwitchMap$com$lorlerex$downloads$view$data$ExpiredDownloadButtonId = downloadStateMap;
    }
}
