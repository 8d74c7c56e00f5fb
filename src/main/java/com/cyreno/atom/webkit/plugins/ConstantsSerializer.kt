/*
 * Hand-written kotlinx serializer for Constants that maps twelve fields to fixed element indices.
 * serialize writes them in index order, and deserialize reads them in any order through a
 * decodeElementIndex loop. The descriptor, the encode calls, the decode branches and
 * childSerializers all have to agree on the same index for each field. osEnvironment is the one
 * optional element: it defaults to "android" on read and may be left out on write.
 */
package com.cyreno.atom.webkit.plugins

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object ConstantsSerializer : GeneratedSerializer<Constants> {
    /**
     * Element position defines the index, from deviceID at 0 to osEnvironment at 11, so inserting
     * or reordering an element means updating every index in serialize, deserialize and
     * childSerializers.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.cyreno.atom.webkit.plugins.Constants") {
            element<String>("deviceID")
            element<String?>("idfa")
            element<String>("idfv")
            element<Boolean>("didInstalledLegacyVersion")
            element<String>("appVersion")
            element<String>("androidAppVersion")
            element<String>("buildNumber")
            element<Int>("installTime")
            element<String>("environment")
            element<String>("buildType")
            element<String>("apiEnvironment")
            element<String>("osEnvironment", isOptional = true)
        }

    /**
     * Every element except osEnvironment is always written, and idfa may be written as null.
     */
    override fun serialize(encoder: Encoder, value: Constants) = encoder.beginStructure(descriptor).run {
        encodeStringElement(descriptor, 0, value.deviceID)
        encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.idfa)
        encodeStringElement(descriptor, 2, value.idfv)
        encodeBooleanElement(descriptor, 3, value.didInstalledLegacyVersion)
        encodeStringElement(descriptor, 4, value.appVersion)
        encodeStringElement(descriptor, 5, value.androidAppVersion)
        encodeStringElement(descriptor, 6, value.buildNumber)
        encodeIntElement(descriptor, 7, value.installTime)
        encodeStringElement(descriptor, 8, value.environment)
        encodeStringElement(descriptor, 9, value.buildType)
        encodeStringElement(descriptor, 10, value.apiEnvironment)
        // osEnvironment is skipped only when it equals "android" and the format does not ask for
        // defaults, e.g. "android" is omitted under default settings while "linux" is written.
        if (shouldEncodeElementDefault(descriptor, 11) || value.osEnvironment != "android")
            encodeStringElement(descriptor, 11, value.osEnvironment)
        endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Constants = with(decoder) {
        var flag = true
        // Each decoded field sets bit n as 1 shl n, e.g. deviceID sets 1 and osEnvironment sets
        // 2048, so after all twelve the value is 4095.
        var index = 0
        var deviceID: String? = null
        var idfa: String? = null
        var idfv: String? = null
        // Primitives start at false and 0 instead of null, so if they are absent from the input
        // these values are kept without any error.
        var didInstalledLegacyVersion = false
        var appVersion: String? = null
        var androidAppVersion: String? = null
        var buildNumber: String? = null
        var installTime = 0
        var environment: String? = null
        var buildType: String? = null
        var apiEnvironment: String? = null
        var osEnvironment: String? = null
        val descriptor: SerialDescriptor = this@ConstantsSerializer.descriptor // cached descriptor - no dynamic lookup
        val input = beginStructure(descriptor)
        while (flag) {
            // Here -1 is the decoder's done marker, which ends the loop, and an index outside
            // 0..11 throws UnknownFieldException.
            when (val i = input.decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    deviceID = input.decodeStringElement(descriptor, 0)
                    index = index or 1
                }
                1 -> {
                    // The current idfa is passed as the previous value, and an explicit null in
                    // the input leaves idfa null.
                    idfa = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), idfa)
                    index = index or 2
                }
                2 -> {
                    idfv = input.decodeStringElement(descriptor, 2)
                    index = index or 4
                }
                3 -> {
                    didInstalledLegacyVersion = input.decodeBooleanElement(descriptor, 3)
                    index = index or 8
                }
                4 -> {
                    appVersion = input.decodeStringElement(descriptor, 4)
                    index = index or 16
                }
                5 -> {
                    androidAppVersion = input.decodeStringElement(descriptor, 5)
                    index = index or 32
                }
                6 -> {
                    buildNumber = input.decodeStringElement(descriptor, 6)
                    index = index or 64
                }
                7 -> {
                    installTime = input.decodeIntElement(descriptor, 7)
                    index = index or 128
                }
                8 -> {
                    environment = input.decodeStringElement(descriptor, 8)
                    index = index or 256
                }
                9 -> {
                    buildType = input.decodeStringElement(descriptor, 9)
                    index = index or 512
                }
                10 -> {
                    apiEnvironment = input.decodeStringElement(descriptor, 10)
                    index = index or 1024
                }
                11 -> {
                    osEnvironment = input.decodeStringElement(descriptor, 11)
                    index = index or 2048
                }
                else -> throw UnknownFieldException(i)
            }
        }
        input.endStructure(descriptor)
        // If a required String never appeared in the input, its !! throws NullPointerException
        // here, while a missing osEnvironment becomes "android" to mirror the omission rule in
        // serialize.
        Constants(
            deviceID = deviceID!!,
            idfa = idfa,
            idfv = idfv!!,
            didInstalledLegacyVersion = didInstalledLegacyVersion,
            appVersion = appVersion!!,
            androidAppVersion = androidAppVersion!!,
            buildNumber = buildNumber!!,
            installTime = installTime,
            environment = environment!!,
            buildType = buildType!!,
            apiEnvironment = apiEnvironment!!,
            osEnvironment = osEnvironment ?: "android",
        )
    }

    /**
     * The order must match the descriptor indices 0..11, and idfa at index 1 is the only nullable
     * entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer().nullable,
        String.serializer(),
        Boolean.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        Int.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer(),
        String.serializer()
    )
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
