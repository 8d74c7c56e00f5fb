/*
 * Describes the device as a serializable record of identity, OS, CPU, capability flags and screen
 * details. The secondary constructor fills the OS and CPU fields from android.os.Build and fixes
 * systemName to "Android". It sets every camera and sensor flag to false, so callers pass only the
 * values Build does not supply.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.Serializable

@Serializable
data class DeviceInfo(
    val name: String,
    val identifier: String,
    val description: String,
    val model: String,
    val brand: String,
    val systemName: String,
    val systemVersion: String,
    val androidSystemVersion: String,
    val cpu: String,
    val cpuShort: String,
    val lastRebootTime: Double,

    val hasTelephotoCamera: Boolean,
    val hasWideAngleCamera: Boolean,
    val hasUltraWideCamera: Boolean,
    val hasBiometricSensor: Boolean,
    val supportFaceId: Boolean,
    val supportTouchId: Boolean,
    val supportApplePencil: Boolean,
    val support3DTouch: Boolean,
    val supportLidarSensor: Boolean,
    val hasSensorHousing: Boolean,
    val screen: ScreenInfo = ScreenInfo()
) {
    /**
     * identifier comes from Build.MODEL while model comes from the caller, and cpu and cpuShort
     * both receive the same Build.HARDWARE value.
     */
    constructor(
        name: String, description: String, model: String, brand: String,
        androidSystemVersion: String, lastRebootTime: Double, screen: ScreenInfo
    ) : this(
        name = name, identifier = android.os.Build.MODEL,
        description = description, model = model, brand = brand,
        systemName = "Android", systemVersion = android.os.Build.VERSION.RELEASE,
        androidSystemVersion = androidSystemVersion, lastRebootTime = lastRebootTime,
        cpu = android.os.Build.HARDWARE, cpuShort = android.os.Build.HARDWARE,
        hasTelephotoCamera = false, hasWideAngleCamera = false, hasUltraWideCamera = false,
        hasBiometricSensor = false, supportFaceId = false, supportTouchId = false,
        supportApplePencil = false, support3DTouch = false, supportLidarSensor = false,
        hasSensorHousing = false, screen = screen
    )

}
