/*
 * Builds int tables, once when the class initializes, that map enum ordinals to small case numbers
 * for switch statements elsewhere; only two of the tables built are stored in the public fields.
 * Each write sits in its own try, so a constant absent at runtime raises NoSuchFieldError and
 * leaves its slot at the default 0 instead of stopping class initialization. A switch reading the
 * table treats 0 as no matching case.
 */
package com.lorlerex.details.view;

import com.lorlerex.common.data.models.DownloadState;
import com.lorlerex.common.data.models.ItemType;
import com.lorlerex.common.ui.composables.DownloadOption;
import com.lorlerex.common.ui.composables.appdialog.data.PurchaseStep;

public abstract class EnumSwitchMaps {
    public static final int[] $SwitchMap$com$lorlerex$common$ui$composables$appdialog$data$PurchaseStep;

    public static final int[] $SwitchMap$com$lorlerex$common$data$models$DownloadState;

    static {
        // Slots in this table are written at fixed indices rather than through ordinal lookups, so
        // the enum needs more constants than the highest index written, here 3. Otherwise
        // initialization throws ArrayIndexOutOfBoundsException, which the NoSuchFieldError
        // handlers do not catch; the same holds for the button and download option tables below.
        int[] purchaseStepMap = new int[PurchaseStep.values().length];
        try {
            purchaseStepMap[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            // Reading the constant is the step that can raise NoSuchFieldError and so skip the
            // write that follows.
            PurchaseStep step = PurchaseStep.SELECT_PRODUCT;
            purchaseStepMap[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PurchaseStep step = PurchaseStep.SELECT_PRODUCT;
            purchaseStepMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        int[] itemTypeMap = new int[ItemType.values().length];
        try {
            // Example: the slot at the ordinal of SERIES gets 1, so a switch indexing this table
            // with SERIES branches to case 1, while a type not listed here, such as SEASON, reads
            // 0.
            itemTypeMap[ItemType.SERIES.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMap[ItemType.MOVIE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMap[ItemType.PROGRAM.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            itemTypeMap[ItemType.EPISODE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$ui$composables$appdialog$data$PurchaseStep = itemTypeMap;
        int[] downloadStateMap = new int[DownloadState.values().length];
        try {
            // STATUS_DOWNLOADING maps to 1 and STATUS_PAUSED to 2; every other DownloadState reads
            // 0.
            downloadStateMap[DownloadState.STATUS_DOWNLOADING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            downloadStateMap[DownloadState.STATUS_PAUSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$lorlerex$common$data$models$DownloadState = downloadStateMap;
        int[] buttonIdMap = new int[DetailButtonId.values().length];
        try {
            buttonIdMap[4] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[7] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[1] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[2] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            DetailButtonId id = DetailButtonId.BtnStartOver;
            buttonIdMap[0] = 8;
        } catch (NoSuchFieldError e) {}
        int[] downloadOptionMap = new int[DownloadOption.values().length];
        try {
            downloadOptionMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadOption option = DownloadOption.DOWNLOAD;
            downloadOptionMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadOption option = DownloadOption.DOWNLOAD;
            downloadOptionMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadOption option = DownloadOption.DOWNLOAD;
            downloadOptionMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            DownloadOption option = DownloadOption.DOWNLOAD;
            downloadOptionMap[4] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
