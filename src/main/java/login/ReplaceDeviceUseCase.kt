package login

import com.lorlerex.api.repositoriesimpl.DeviceReplacer

/** Replaces one of the subscriber's registered devices (device limit reached) with this one. */
class ReplaceDeviceUseCase(val repository: DeviceReplacer)
