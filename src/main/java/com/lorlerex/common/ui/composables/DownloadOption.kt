package com.lorlerex.common.ui.composables

/**
 * What the download menu of a VOD asks for. DetailsActionHandler matches them by ordinal, so the
 * order stays: start the download, pause, resume, show my downloads, delete; then cancel (a paused
 * or waiting download).
 */
enum class DownloadOption { DOWNLOAD, PAUSE, RESUME, MY_DOWNLOADS, REMOVE, CANCEL }
