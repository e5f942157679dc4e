package com.lorlerex.downloads.view;

import ui.UiAction;

/**
 * Common base for download outcomes, usable wherever a UiAction is expected.
 */
public abstract class DownloadResult implements UiAction {

}
