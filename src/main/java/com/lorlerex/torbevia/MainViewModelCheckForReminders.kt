/*
 * Loads upcoming reminders and posts them to destinationLiveData, turning any failure into a
 * MainErrorState action.
 */
package com.lorlerex.torbevia

import logging.AppLogger

suspend fun MainViewModel.checkForReminders() {
    try {
        val playables = remindersUseCase.getUpcomingReminders()
        destinationLiveData.postValue(playables)
    } catch (e: Exception) {
        AppLogger.d(e)
        sendAction(MainErrorState(e))
    }
}
