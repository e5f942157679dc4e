/*
 * Exposes the Android Application object as an ApplicationRepository.
 */
package com.lorlerex.api.repositoriesimpl

import android.app.Application
import com.lorlerex.common.repositories.ApplicationRepository

class ApplicationHolder(val application: Application) : ApplicationRepository
