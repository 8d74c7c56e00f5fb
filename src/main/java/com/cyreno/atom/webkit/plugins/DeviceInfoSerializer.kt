/*
 * Reads and writes DeviceInfo field by field through a fixed list of 22 indexed elements. The
 * descriptor names each index, childSerializers gives each index its type, and deserialize and
 * serialize walk those same indices. Decoding gathers values into locals plus a bit mask of which
 * indices arrived, then hands both to the DeviceInfo constructor. Encoding always writes elements
 * 0 to 20, and writes screen only when the encoder asks for defaults or the value differs from a
 * default ScreenInfo. Adding or moving a field means changing the descriptor, childSerializers,
 * both methods and the constructor call together.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for [DeviceInfo].
 */
@OptIn(InternalSerializationApi::class)
object DeviceInfoSerializer : GeneratedSerializer<DeviceInfo> {

    /**
     * The element count 22 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor(
            "com.cyreno.atom.webkit.plugins.DeviceInfo",
            DeviceInfoSerializer,
            22
        ).apply {
            // Call order sets the element index; false marks an element required, so name through
            // hasSensorHousing (indices 0 to 20) have no default.
            addElement("name", false)
            addElement("identifier", false)
            addElement("description", false)
            addElement("model", false)
            addElement("brand", false)
            addElement("systemName", false)
            addElement("systemVersion", false)
            addElement("androidSystemVersion", false)
            addElement("cpu", false)
            addElement("cpuShort", false)
            addElement("lastRebootTime", false)
            addElement("hasTelephotoCamera", false)
            addElement("hasWideAngleCamera", false)
            addElement("hasUltraWideCamera", false)
            addElement("hasBiometricSensor", false)
            addElement("supportFaceId", false)
            addElement("supportTouchId", false)
            addElement("supportApplePencil", false)
            addElement("support3DTouch", false)
            addElement("supportLidarSensor", false)
            addElement("hasSensorHousing", false)
            // Only screen, at index 21, is optional, which is why serialize may leave it out.
            addElement("screen", true)
        }

    /**
     * DeviceInfo has no type parameters, so this array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Array position is the element index: 0 to 9 are strings, 10 is the double lastRebootTime, 11
     * to 20 are booleans and 21 is ScreenInfo.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Double.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        ScreenInfo.serializer()
    )

    /**
     * Elements may arrive in any order, because the loop dispatches on the index the decoder
     * returns rather than reading in sequence.
     */
    override fun deserialize(decoder: Decoder): DeviceInfo {
        val descriptor = descriptor
        // Bit i is set when element i is read; for example, reading only name and model gives 1 or
        // 8 = 9, and reading all 22 gives 4194303.
        var seen = 0
        // Strings start null and stay null when their element is absent.
        var name: String? = null
        var identifier: String? = null
        var description: String? = null
        var model: String? = null
        var brand: String? = null
        var systemName: String? = null
        var systemVersion: String? = null
        var androidSystemVersion: String? = null
        var cpu: String? = null
        var cpuShort: String? = null
        // Primitives start at 0.0 or false and are passed on unchanged, with their seen bit clear,
        // when the element is missing.
        var lastRebootTime = 0.0
        var hasTelephotoCamera = false
        var hasWideAngleCamera = false
        var hasUltraWideCamera = false
        var hasBiometricSensor = false
        var supportFaceId = false
        var supportTouchId = false
        var supportApplePencil = false
        var support3DTouch = false
        var supportLidarSensor = false
        var hasSensorHousing = false
        var screen: ScreenInfo? = null
        var go = true
        // Must be paired with the endStructure call after the loop.
        val composite = decoder.beginStructure(descriptor)
        while (go) {
            // A return of -1 ends the loop; any other value outside 0 to 21 throws
            // UnknownFieldException.
            val index = composite.decodeElementIndex(descriptor)
            when (index) {
                -1 -> go = false
                0 -> {
                    name = composite.decodeStringElement(descriptor, 0)
                    // Each bit is 2 to the power of the element index, here 2^0 for name; a
                    // repeated element overwrites the local and sets the same bit again.
                    seen = seen or 1
                }
                1 -> {
                    identifier = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    description = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    model = composite.decodeStringElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    brand = composite.decodeStringElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    systemName = composite.decodeStringElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    systemVersion = composite.decodeStringElement(descriptor, 6)
                    seen = seen or 64
                }
                7 -> {
                    androidSystemVersion = composite.decodeStringElement(descriptor, 7)
                    seen = seen or 128
                }
                8 -> {
                    cpu = composite.decodeStringElement(descriptor, 8)
                    seen = seen or 256
                }
                9 -> {
                    cpuShort = composite.decodeStringElement(descriptor, 9)
                    seen = seen or 512
                }
                10 -> {
                    // Index 10 is the only double, so it is read with decodeDoubleElement to match
                    // childSerializers.
                    lastRebootTime = composite.decodeDoubleElement(descriptor, 10)
                    seen = seen or 1024
                }
                11 -> {
                    // Indices 11 to 20 are booleans; their bits run from 2048 (2^11) to 1048576
                    // (2^20).
                    hasTelephotoCamera = composite.decodeBooleanElement(descriptor, 11)
                    seen = seen or 2048
                }
                12 -> {
                    hasWideAngleCamera = composite.decodeBooleanElement(descriptor, 12)
                    seen = seen or 4096
                }
                13 -> {
                    hasUltraWideCamera = composite.decodeBooleanElement(descriptor, 13)
                    seen = seen or 8192
                }
                14 -> {
                    hasBiometricSensor = composite.decodeBooleanElement(descriptor, 14)
                    seen = seen or 16384
                }
                15 -> {
                    supportFaceId = composite.decodeBooleanElement(descriptor, 15)
                    seen = seen or 32768
                }
                16 -> {
                    supportTouchId = composite.decodeBooleanElement(descriptor, 16)
                    seen = seen or 65536
                }
                17 -> {
                    supportApplePencil = composite.decodeBooleanElement(descriptor, 17)
                    seen = seen or 131072
                }
                18 -> {
                    support3DTouch = composite.decodeBooleanElement(descriptor, 18)
                    seen = seen or 262144
                }
                19 -> {
                    supportLidarSensor = composite.decodeBooleanElement(descriptor, 19)
                    seen = seen or 524288
                }
                20 -> {
                    hasSensorHousing = composite.decodeBooleanElement(descriptor, 20)
                    seen = seen or 1048576
                }
                21 -> {
                    // The earlier screen value is passed as the previous value, so a second screen
                    // element is decoded with the first one available.
                    screen = composite.decodeSerializableElement(descriptor, 21, ScreenInfo.serializer(), screen)
                    seen = seen or 2097152
                }
                else -> throw UnknownFieldException(index)
            }
        }
        // Runs only after -1 has ended the loop.
        composite.endStructure(descriptor)
        // Arguments follow the element order exactly, with the seen mask first and screen last.
        return DeviceInfo(
            seen, name, identifier, description, model, brand, systemName, systemVersion,
            androidSystemVersion, cpu, cpuShort, lastRebootTime, hasTelephotoCamera, hasWideAngleCamera,
            hasUltraWideCamera, hasBiometricSensor, supportFaceId, supportTouchId, supportApplePencil,
            support3DTouch, supportLidarSensor, hasSensorHousing, screen
        )
    }

    /**
     * Writes elements strictly in index order, 0 to 21, matching the descriptor.
     */
    override fun serialize(encoder: Encoder, value: DeviceInfo) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        // Required elements 0 to 20 are written every time, whatever their value.
        composite.encodeStringElement(descriptor, 0, value.name)
        composite.encodeStringElement(descriptor, 1, value.identifier)
        composite.encodeStringElement(descriptor, 2, value.description)
        composite.encodeStringElement(descriptor, 3, value.model)
        composite.encodeStringElement(descriptor, 4, value.brand)
        composite.encodeStringElement(descriptor, 5, value.systemName)
        composite.encodeStringElement(descriptor, 6, value.systemVersion)
        composite.encodeStringElement(descriptor, 7, value.androidSystemVersion)
        composite.encodeStringElement(descriptor, 8, value.cpu)
        composite.encodeStringElement(descriptor, 9, value.cpuShort)
        composite.encodeDoubleElement(descriptor, 10, value.lastRebootTime)
        composite.encodeBooleanElement(descriptor, 11, value.hasTelephotoCamera)
        composite.encodeBooleanElement(descriptor, 12, value.hasWideAngleCamera)
        composite.encodeBooleanElement(descriptor, 13, value.hasUltraWideCamera)
        composite.encodeBooleanElement(descriptor, 14, value.hasBiometricSensor)
        composite.encodeBooleanElement(descriptor, 15, value.supportFaceId)
        composite.encodeBooleanElement(descriptor, 16, value.supportTouchId)
        composite.encodeBooleanElement(descriptor, 17, value.supportApplePencil)
        composite.encodeBooleanElement(descriptor, 18, value.support3DTouch)
        composite.encodeBooleanElement(descriptor, 19, value.supportLidarSensor)
        composite.encodeBooleanElement(descriptor, 20, value.hasSensorHousing)
        // screen is skipped only when the encoder does not require defaults and the value equals
        // ScreenInfo(); if either condition fails, it is written.
        if (!composite.shouldEncodeElementDefault(descriptor, 21) && ScreenInfo() == value.screen) {
        } else {
            // Uses the same ScreenInfo serializer that childSerializers lists for index 21.
            composite.encodeSerializableElement(descriptor, 21, ScreenInfo.serializer(), value.screen)
        }
        // Must come after the last element is written.
        composite.endStructure(descriptor)
    }
}
