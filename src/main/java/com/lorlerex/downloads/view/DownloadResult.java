/*
 * Base type for download outcomes; any one of them can be used as a UiAction.
 */
package com.lorlerex.downloads.view;

import mvi.UiAction;

public abstract class DownloadResult implements UiAction {

}
