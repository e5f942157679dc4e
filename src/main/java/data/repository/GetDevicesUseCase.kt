package data.repository

import com.lorlerex.api.repositoriesimpl.DeviceReplacer

/** The devices registered on the account, for the device-limit dialog. */
class GetDevicesUseCase(val repository: DeviceReplacer) {
    suspend fun execute(): List<*> = repository.getDevices()
}
