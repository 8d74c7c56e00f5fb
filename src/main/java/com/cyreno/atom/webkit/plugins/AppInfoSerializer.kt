/*
 * Converts AppInfo to and from kotlinx.serialization structures as six indexed elements, where the
 * index order set in the descriptor is shared by serialize, childSerializers and deserialize. Only
 * androidAppVersion is required. The other five are written only when they differ from their
 * defaults or the format asks for defaults, and they fall back to those defaults when absent on
 * decode. The default for version comes from DefaultsHolder.appDefaults.version(), so the encoder
 * and decoder both depend on that call giving the same value.
 */
package com.cyreno.atom.webkit.plugins

import config.DefaultsHolder
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object AppInfoSerializer :
    GeneratedSerializer<com.cyreno.atom.webkit.plugins.AppInfo> {
    /**
     * Built lazily with PUBLICATION mode, so concurrent first reads may each build a descriptor,
     * but only one is kept and returned from then on.
     */
    override val descriptor: SerialDescriptor
            by lazy(LazyThreadSafetyMode.PUBLICATION) {
                PluginGeneratedSerialDescriptor(
                    "com.cyreno.atom.webkit.plugins.AppInfo",
                    this,
                    6
                ).apply {
                    // The flag marks whether the element is optional: androidAppVersion is
                    // required, and the five after it may be missing from the input.
                    addElement("androidAppVersion", false)
                    addElement("version", true)
                    addElement("idfv", true)
                    addElement("idfa", true)
                    addElement("didInstalledLegacyVersion", true)
                    addElement("installationDate", true)
                }
            }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(
        encoder: Encoder,
        value: com.cyreno.atom.webkit.plugins.AppInfo
    ) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        output.encodeStringElement(desc, 0, value.androidAppVersion)
        // Suppose the default version is "1.0". A value of "1.0" is then left out unless the
        // format encodes defaults, while "1.1" is always written.
        if (output.shouldEncodeElementDefault(desc, 1) || value.version != DefaultsHolder.appDefaults.version()) {
            output.encodeStringElement(desc, 1, value.version)
        }
        // For each nullable field, null counts as the default, so null values are skipped unless
        // the format asks for defaults.
        if (output.shouldEncodeElementDefault(desc, 2) || value.idfv != null) {
            output.encodeNullableSerializableElement(
                desc,
                2,
                String.serializer(),
                value.idfv
            )
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.idfa != null) {
            output.encodeNullableSerializableElement(
                desc,
                3,
                String.serializer(),
                value.idfa
            )
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.didInstalledLegacyVersion != null) {
            output.encodeNullableSerializableElement(
                desc,
                4,
                Boolean.serializer(),
                value.didInstalledLegacyVersion
            )
        }
        if (output.shouldEncodeElementDefault(desc, 5) || value.installationDate != null) {
            output.encodeNullableSerializableElement(
                desc,
                5,
                Int.serializer(),
                value.installationDate
            )
        }
        output.endStructure(desc)
    }

    /**
     * Order must match the descriptor indices 0 to 5; the nullable wrappers mirror the nullable
     * properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        String.serializer(),
        String.serializer().nullable,
        String.serializer().nullable,
        Boolean.serializer().nullable,
        Int.serializer().nullable
    )

    override fun deserialize(decoder: Decoder): com.cyreno.atom.webkit.plugins.AppInfo {
        val desc = descriptor
        var index = -1
        // Stays null until index 0 is decoded, which is how a missing required field is detected
        // after the loop.
        var read0: String? = null
        // Starts at the shared default, so input without version gives the same value serialize
        // would have omitted.
        var read1: String = DefaultsHolder.appDefaults.version()
        var read2: String? = null
        var read3: String? = null
        var read4: Boolean? = null
        var read5: Int? = null

        val input = decoder.beginStructure(desc)
        loop@ while (true) {
            // Elements may arrive in any order; -1 ends the structure and any index outside 0 to 5
            // throws UnknownFieldException.
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> break@loop
                0 -> read0 = input.decodeStringElement(desc, 0)
                1 -> read1 = input.decodeStringElement(desc, 1)
                // The value read so far is passed as the previous value for the nullable decode.
                2 -> read2 = input.decodeNullableSerializableElement(
                    desc,
                    2,
                    String.serializer(),
                    read2
                )
                3 -> read3 = input.decodeNullableSerializableElement(
                    desc,
                    3,
                    String.serializer(),
                    read3
                )
                4 -> read4 = input.decodeNullableSerializableElement(
                    desc,
                    4,
                    Boolean.serializer(),
                    read4
                )
                5 -> read5 = input.decodeNullableSerializableElement(
                    desc,
                    5,
                    Int.serializer(),
                    read5
                )
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)

        // A missing androidAppVersion raises MissingFieldException naming the field and this
        // descriptor's serial name.
        return com.cyreno.atom.webkit.plugins.AppInfo(
            androidAppVersion = read0 ?: throw MissingFieldException("androidAppVersion", desc.serialName),
            version = read1,
            idfv = read2,
            idfa = read3,
            didInstalledLegacyVersion = read4,
            installationDate = read5
        )
    }
}
