/*
 * Encodes and decodes PresignInfo by hand through kotlinx.serialization, using a four-element
 * descriptor whose indices 0 to 3 are shared by childSerializers, serialize and deserialize.
 * serialize leaves out any field still at its default unless the format asks for defaults to be
 * encoded. deserialize reads element indices until DECODE_DONE, fills locals, and falls back to
 * the data class defaults for fields that are absent. The element order in the descriptor must
 * match the index literals in both methods.
 */
package com.dravatro.kit.oss

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PresignInfoSerializer : GeneratedSerializer<PresignInfo> {
    /**
     * Each element is marked optional, so a missing key is not an error on decode. The order of
     * addElement calls fixes the indices 0 to 3 used below.
     */
    override val descriptor =
        PluginGeneratedSerialDescriptor("com.dravatro.kit.oss.OssUploadPlugin.PresignInfo", this, 4).apply {
            addElement("method", true)
            addElement("url", true)
            addElement("expiration", true)
            addElement("signedHeaders", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        // These are the element serializers in descriptor order. The last one is nullable because
        // signedHeaders may be null.
        return arrayOf(String.serializer(), String.serializer(), Long.serializer(), SignedHeader.serializer().nullable)
    }

    /**
     * PresignInfo has no type parameters, so no serializers are supplied here.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun serialize(encoder: Encoder, value: PresignInfo) {
        val descriptor = descriptor
        // 仅在值不是默认值或要求编码默认值时写入元素
        encoder.encodeStructure(descriptor) {
            // For example, with defaults off, a method of "" writes nothing, while "PUT" writes
            // element 0.
            if (shouldEncodeElementDefault(descriptor, 0) || value.method != "") encodeStringElement(
                descriptor,
                0,
                value.method
            )
            if (shouldEncodeElementDefault(descriptor, 1) || value.url != "") encodeStringElement(
                descriptor,
                1,
                value.url
            )
            if (shouldEncodeElementDefault(descriptor, 2) || value.expiration != 0L) encodeLongElement(
                descriptor,
                2,
                value.expiration
            )
            // A null signedHeaders is skipped unless defaults are encoded, in which case an
            // explicit null is written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.signedHeaders != null) encodeNullableSerializableElement(
                descriptor,
                3,
                SignedHeader.serializer(),
                value.signedHeaders
            )
        }
    }

    override fun deserialize(decoder: Decoder): PresignInfo {
        val descriptor = descriptor
        var local0: String? = null
        var local1: String? = null
        // 0L matches the expiration default, so a missing expiration decodes as 0.
        var local2 = 0L
        var local3: SignedHeader? = null
        var index = 0 // 已读取元素的位掩码
        decoder.decodeStructure(descriptor) {
            var readAll = false
            while (!readAll) {
                // decodeElementIndex returns the index of the next element present in the input,
                // in input order, and DECODE_DONE at the end. Any index outside 0..3 raises
                // UnknownFieldException.
                when (val i = decodeElementIndex(descriptor)) {
                    0 -> {
                        local0 =
                            decodeStringElement(
                                descriptor,
                                0
                            )
                        index = index or (1 shl 0)
                    }
                    1 -> {
                        local1 =
                            decodeStringElement(
                                descriptor,
                                1
                            )
                        index = index or (1 shl 1)
                    }

                    2 -> {
                        local2 =
                            decodeLongElement(
                                descriptor,
                                2
                            )
                        index = index or (1 shl 2)
                    }
                    3 -> {
                        local3 =
                            decodeNullableSerializableElement(
                                descriptor,
                                3,
                                SignedHeader.serializer(),
                                local3
                            ) // 在每次读取时更新局部值
                        index = index or (1 shl 3)
                    }
                    CompositeDecoder.DECODE_DONE -> readAll = true // 已读取所有元素，请正常退出循环
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Absent strings fall back to "" and an absent signedHeaders stays null, matching the
        // PresignInfo defaults. For example, input holding only url yields method "" and
        // expiration 0.
        return PresignInfo(
            method = local0 ?: "",
            url = local1 ?: "",
            expiration = local2,
            signedHeaders = local3
        )
    }
}
