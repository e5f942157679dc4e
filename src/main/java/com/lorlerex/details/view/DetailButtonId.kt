package com.lorlerex.details.view

/**
 * The details screen's buttons. DetailButtonAction branches on the ordinal: 0 play, 1 play or buy,
 * 2 tune (play after the subscription check), 3 trailer, 4 download, 5 my list, 6 more, 7 reminder.
 */
enum class DetailButtonId {
    BtnPlay, BtnSubscribe, BtnTune, BtnTrailer, BtnDownload, BtnMyList, BtnMore, BtnReminder, BtnRate, BtnRecord,
    BtnStartOver, BtnSeason, BtnMultiView
}
