/*
 * Encodes and decodes ScreenInfo for kotlinx.serialization under the serial name given in the
 * descriptor. All six elements are optional, and each has a literal default: 7.5, 444, true,
 * 1440.0, 2280.0 and "capsule". serialize uses these defaults to decide what to omit, and
 * deserialize uses them as starting values. They must match ScreenInfo's constructor defaults, or
 * omitted fields would decode to different values.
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

@OptIn(InternalSerializationApi::class)
object ScreenInfoSerializer :
    GeneratedSerializer<com.cyreno.atom.webkit.plugins.ScreenInfo> {
    /**
     * Element order fixes indices 0 to 5, which serialize, childSerializers and deserialize all
     * rely on.
     */
    override val descriptor: SerialDescriptor
            by lazy(LazyThreadSafetyMode.PUBLICATION) {
                PluginGeneratedSerialDescriptor(
                    "com.cyreno.atom.webkit.plugins.DeviceInfo.ScreenInfo",
                    this,
                    6
                ).apply {
                    addElement("size", true)
                    addElement("ppi", true)
                    addElement("roundedCorner", true)
                    addElement("width", true)
                    addElement("height", true)
                    addElement("type", true)
                }
            }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun serialize(
        encoder: Encoder,
        value: com.cyreno.atom.webkit.plugins.ScreenInfo
    ) {
        val desc = descriptor
        val output = encoder.beginStructure(desc)
        // A size of exactly 7.5 is omitted unless defaults are encoded, while 6.1 is written.
        if (output.shouldEncodeElementDefault(desc, 0) || value.size.compareTo(7.5) != 0) {
            output.encodeDoubleElement(desc, 0, value.size)
        }
        if (output.shouldEncodeElementDefault(desc, 1) || value.ppi != 444) {
            output.encodeIntElement(desc, 1, value.ppi)
        }
        // Only false is written when defaults are not encoded, because true is the default.
        if (output.shouldEncodeElementDefault(desc, 2) || !value.roundedCorner) {
            output.encodeBooleanElement(desc, 2, value.roundedCorner)
        }
        if (output.shouldEncodeElementDefault(desc, 3) || value.width.compareTo(
                1440.0
            ) != 0
        ) {
            output.encodeDoubleElement(desc, 3, value.width)
        }
        if (output.shouldEncodeElementDefault(desc, 4) || value.height.compareTo(
                2280.0
            ) != 0
        ) {
            output.encodeDoubleElement(desc, 4, value.height)
        }
        // Structural string comparison, so any type other than "capsule" is written.
        if (output.shouldEncodeElementDefault(desc, 5) || value.type != "capsule") {
            output.encodeStringElement(desc, 5, value.type)
        }
        output.endStructure(desc)
    }

    /**
     * Same order as the descriptor: one Int, one Boolean, one String and three Double slots.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        Double.serializer(),
        Int.serializer(),
        Boolean.serializer(),
        Double.serializer(),
        Double.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): com.cyreno.atom.webkit.plugins.ScreenInfo {
        val desc = descriptor
        var index = -1
        // Each read starts at its default, so keys missing from the input keep these values.
        var read0 = 7.5
        var read1 = 444
        var read2 = true
        var read3 = 1440.0
        var read4 = 2280.0
        var read5 = "capsule"

        val input = decoder.beginStructure(desc)
        loop@ while (true) {
            // Elements may come in any order; -1 ends the loop and an unknown index throws
            // UnknownFieldException.
            index = input.decodeElementIndex(desc)
            when (index) {
                -1 -> break@loop
                0 -> read0 = input.decodeDoubleElement(desc, 0)
                1 -> read1 = input.decodeIntElement(desc, 1)
                2 -> read2 = input.decodeBooleanElement(desc, 2)
                3 -> read3 = input.decodeDoubleElement(desc, 3)
                4 -> read4 = input.decodeDoubleElement(desc, 4)
                5 -> read5 = input.decodeStringElement(desc, 5)
                else -> throw UnknownFieldException(index)
            }
        }

        input.endStructure(desc)

        // Values are passed by name to the six-argument constructor, so a decoded roundedCorner of
        // false is kept.
        return com.cyreno.atom.webkit.plugins.ScreenInfo(
            size = read0,
            ppi = read1,
            roundedCorner = read2,
            width = read3,
            height = read4,
            type = read5
        )
    }
}
