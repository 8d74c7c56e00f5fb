package services

/**
 * The device's identifiers.
 */
interface DeviceInfoService {
    fun deviceId(): String

    fun androidId(): String
}
