package data.repository

import com.lorlerex.api.repositoriesimpl.DeviceReplacer

/** Holds the repository that replaces (removes) a registered device. */
class DeleteDeviceUseCase(val repository: DeviceReplacer)
