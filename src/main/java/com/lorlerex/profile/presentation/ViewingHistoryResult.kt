package com.lorlerex.profile.presentation

class ViewingHistoryResult(val viewingHistoryList: List<PlaybackItemDTO>) : ProfileResult()
