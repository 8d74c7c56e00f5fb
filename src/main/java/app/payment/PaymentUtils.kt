/*
 * Static helpers reached through the companion. They parse semicolon-separated key={value} result
 * strings, build a timestamped record from a lazily created channel singleton, size and tint
 * drawables, and fetch a body over HTTP while following up to five 307/308 redirects. They also
 * edit drawable state arrays, match API 34 construction errors and choose serializers for
 * collection, map, pair and array types. Most helpers stand alone; the record builder shares
 * registryLock and the PaymentChannel singleton across threads, and typeArgumentsSerializers
 * returns the ArrayList shape that contextualSerializer takes. The abstract class itself gives
 * empty resume and pause callbacks.
 */
package app.payment

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ColorStateListDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.SessionIds
import android.text.TextUtils
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.FragmentNavigatorDestinationBuilder
import app.adapter.CustomAdapterConfig
import app.core.ArraySerializer
import app.core.BuiltinSerializers
import app.core.CollectionSerializer
import app.core.KeyValueSerializer
import app.core.MapSerializer
import app.core.SerializerReflection
import app.core.TripleSerializer
import app.datasource.DataSource
import app.datasource.DataSourceReader
import app.datasource.DataSourceWrapper
import app.datasource.HttpException
import app.datasource.RequestSpec
import app.drm.PermissionInfo
import app.enums.EnumSerializer
import app.function.Action0
import app.io.ByteStreams
import app.lifecycle.LifecycleCallbacks
import app.log.LogContext
import app.media.Platform
import app.media.Preconditions
import app.progress.Matrix
import app.result.ResultStatus
import app.runtime.CompatHelper
import app.serializer.SerializationException
import app.serializer.Serializer
import app.util.ResourceHelper
import coil3.network.NetworkLog
import font.FontDefaults
import font.FontLoader
import font.FontVariationSettings
import kotlin.text.ErrorLog
import serialization.DatabaseSession
import java.io.IOException
import java.util.Collections
import java.util.Objects
import java.util.regex.Matcher
import java.util.regex.Pattern
import java.util.zip.Adler32
import kotlin.reflect.KClass
import kotlin.reflect.KType

abstract class PaymentUtils : LifecycleCallbacks {
    override fun onResume() {}

    override fun onPause() {}

    companion object {
        @JvmField
        var cachedRecord: PlayerRegistry? = null

        /**
         * Held for the whole of buildPlayerRegistry, so channel creation, registry loading and
         * record building by callers of that method do not interleave between threads.
         */
        @JvmField
        val registryLock = Any()

        @JvmStatic
        fun computeFlexBasis(m00: Float, m01: Float, m02: Float, m10: Float, m11: Float, m12: Float, m20: Float, m21: Float): Matrix {
            // Stores the eight values in argument order, m00 first and m21 last.
            return Matrix(floatArrayOf(m00, m01, m02, m10, m11, m12, m20, m21))
        }

        /**
         * Returns the brace contents of the first key={...} segment found at the start of str or
         * after a ';'. For example, key "memo" in "resultStatus={9000};memo={ok}" gives "ok". It
         * yields "?" when nothing matches or anything throws, such as for a null str. The key goes
         * into the regex unescaped, so its metacharacters keep their regex meaning.
         */
        @JvmStatic
        fun string2JSON(str: String?, key: String?): String {
            var json: String = "?"
            return try {
                // The [^}] class stops the value at the first closing brace, so a value cannot
                // itself contain '}'.
                val m: Matcher = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(str)
                if (m.find()) {
                    json = m.group(2)
                }
                json
            } catch (t: Throwable) {
                NetworkLog.e(t)
                json
            }
        }

        /**
         * Parses every ';'-separated part as key={value}: the key is the text before the first
         * "={" and the value runs to the last '}' of that part. So "a={1};b={x}y}" maps a to "1"
         * and b to "x}y", and a later duplicate key overwrites an earlier one. A null input or a
         * part lacking "={" or '}' throws; an empty string, for example, splits into one empty
         * part and substring(0, -1) fails.
         */
        @JvmStatic
        fun string2JSONByPay(result: String?): HashMap<String, String?> {
            // Same splitting as String.split: trailing empty parts are dropped
            val keyValuePairs = Pattern.compile(";").split(result!!)
            val map = HashMap<String, String?>()
            for (pair in keyValuePairs) {
                val key = pair.substring(0, pair.indexOf("={"))
                val value = key + "={"
                // tmpIndex is 0 here because the part starts with key followed by "={", so the
                // value begins right after that prefix.
                val tmpIndex = pair.indexOf(value)
                map[key] = pair.substring(tmpIndex + value.length, pair.lastIndexOf("}"))
            }
            return map
        }

        /**
         * Prepares a fallback map holding the canceled status code, its memo and an empty result.
         * It returns that map only when string2JSONByPay throws, after recording the error under
         * "biz" and "FormatResultEx" with the given context. On success the parsed map is returned
         * instead.
         */
        @JvmStatic
        fun this2String(paypal: LogContext?, result: String?): HashMap<String, String?> {
            val status = ResultStatus.fromCode(ResultStatus.CANCELED.code())
            val map = HashMap<String, String?>()
            map["resultStatus"] = status.code().toString()
            map["memo"] = status.memo()
            map["result"] = ""
            return try {
                string2JSONByPay(result)
            } catch (t: Throwable) {
                ErrorLog.record(paypal, "biz", "FormatResultEx", t)
                map
            }
        }

        /**
         * Returns null for a null context or when the channel's registry text is empty per
         * ResourceHelper.isEmpty. Otherwise it returns a new record whose id and key share one
         * generated session id, whose timestamp is the current time and whose data is the registry
         * text.
         */
        @JvmStatic
        fun buildPlayerRegistry(context: Context?): PlayerRegistry? {
            if (context != null) {
                synchronized(registryLock) {
                    // Double-checked creation under PaymentChannel.lock: the second null test
                    // stops two threads that both saw null from each building a channel, and
                    // init() runs right after construction.
                    if (PaymentChannel.instance == null) {
                        synchronized(PaymentChannel.lock) {
                            if (PaymentChannel.instance == null) {
                                PaymentChannel.instance = PaymentChannel(context)
                                PaymentChannel.instance!!.init()
                            }
                        }
                    }
                    val channel: PaymentChannel = PaymentChannel.instance!!
                    // Locking the channel keeps the cached-or-load choice atomic with respect to
                    // other code that locks the same channel.
                    val playerRegistry: String? = synchronized(channel) {
                        channel.playerRegistry ?: channel.loadPlayerRegistry()
                    }
                    if (!ResourceHelper.isEmpty(playerRegistry)) {
                        // Only one trailing newline is dropped, so "abc\n\n" becomes "abc\n".
                        val tmpStr: String = if (playerRegistry!!.endsWith("\n")) {
                            playerRegistry.substring(0, playerRegistry.length - 1)
                        } else {
                            playerRegistry
                        }
                        val tmpRecord = PlayerRegistry()
                        tmpRecord.key = ""
                        tmpRecord.extra = ""
                        tmpRecord.id = ""
                        tmpRecord.data = ""
                        tmpRecord.timestamp = 0L
                        val nowTime: Long = System.currentTimeMillis()
                        val recordKey: String = SessionIds.generate()
                        tmpRecord.id = recordKey
                        tmpRecord.key = recordKey
                        tmpRecord.timestamp = nowTime
                        tmpRecord.extra = ""
                        tmpRecord.data = tmpStr
                        computeChecksum(tmpRecord)
                        return tmpRecord
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun computeChecksum(context: PlayerRegistry) {
            val tmpStr = context.data + context.id + context.timestamp + context.extra + context.key
            if (!ResourceHelper.isEmpty(tmpStr)) {
                val v = Adler32()
                v.reset()
                v.update(tmpStr.toByteArray())
                v.value
            }
        }

        /**
         * Returns the value of the last externalSdkData field in a ';'-separated string with its
         * first and last characters removed, so "a=1; externalSdkData = {xyz}" gives "xyz". Each
         * field splits at its first '=' only, and keys and values are trimmed of spaces and
         * control characters. A null input gives null; a matching value shorter than two
         * characters throws, and the value found so far is returned.
         */
        @JvmStatic
        fun extractExternalSdkData(bizContext: String?): String? {
            var externalSdkData: String? = null
            return try {
                val fieldArray = bizContext!!.split(";").toTypedArray()
                for (field in fieldArray) {
                    val kvpArray = field.split("=".toRegex(), 2).toTypedArray()
                    if (kvpArray.size == 2) {
                        val fKey = kvpArray[0].trim { it <= ' ' }
                        val fVal = kvpArray[1].trim { it <= ' ' }
                        if (TextUtils.equals(fKey, "externalSdkData")) {
                            externalSdkData = fVal.substring(1, fVal.length - 1)
                        }
                    }
                }
                externalSdkData
            } catch (t: Throwable) {
                NetworkLog.e(t)
                externalSdkData
            }
        }

        /**
         * Lays d2 centered over d1 in a LayerDrawable, and if either one is null returns the other
         * as is. A width or height of -1 falls back to d2's intrinsic size, then to d1's.
         */
        @JvmStatic
        fun combineDrawables(d1: Drawable?, d2: Drawable?, width: Int, height: Int): Drawable? {
            if (d1 == null) {
                return d2
            }
            if (d2 == null) {
                return d1
            }
            var tmpWidth = width
            if (tmpWidth == -1) {
                tmpWidth = d2.intrinsicWidth
                if (tmpWidth == -1) {
                    tmpWidth = d1.intrinsicWidth
                }
            }
            var tmpHeight = height
            if (tmpHeight == -1) {
                tmpHeight = d2.intrinsicHeight
                if (tmpHeight == -1) {
                    tmpHeight = d1.intrinsicHeight
                }
            }
            var realWidth: Int
            var realHeight: Int
            // When the requested box exceeds d1's intrinsic size in either dimension, it is shrunk
            // to fit inside d1 while keeping the requested aspect ratio. With d1 at 100x100, a
            // request of 200x100 becomes 100x50 and 50x200 becomes 25x100.
            if (tmpWidth > d1.intrinsicWidth || tmpHeight > d1.intrinsicHeight) {
                val desiredRatio = tmpWidth.toFloat() / tmpHeight
                val origRatio = d1.intrinsicWidth.toFloat() / d1.intrinsicHeight
                if (desiredRatio >= origRatio) {
                    realWidth = d1.intrinsicWidth
                    realHeight = ((realWidth.toFloat()) / desiredRatio).toInt()
                } else {
                    realHeight = d1.intrinsicHeight
                    realWidth = (desiredRatio * realHeight).toInt()
                }
            } else {
                realWidth = tmpWidth
                realHeight = tmpHeight
            }
            // Only layer 1, d2, gets the explicit size and centering, while d1 keeps filling the
            // layer bounds; setLayerSize and setLayerGravity need API 23.
            val result = LayerDrawable(arrayOf(d1, d2))
            result.setLayerSize(1, realWidth, realHeight)
            result.setLayerGravity(1, Gravity.CENTER)
            return result
        }

        @JvmStatic
        fun buildManager(context: Context): FontLoader {
            val `object` = CompatHelper(11)
            val app: Context = context.applicationContext
            return FontLoader(`object`, FontDefaults(if (Build.VERSION.SDK_INT >= 31) FontVariationSettings.maxWeight(context) else 0))
        }

        @JvmStatic
        fun tintDrawable(drawable: Drawable?, tint: ColorStateList?, tintMode: PorterDuff.Mode?): Drawable? {
            var drawable = drawable
            if (drawable != null && tint != null) {
                drawable = drawable.mutate()
                if (tintMode != null) {
                    drawable.setTintMode(tintMode)
                }
            }
            return drawable
        }

        @JvmStatic
        fun enumSerializer(factory: Array<Enum<*>>): EnumSerializer {
            return EnumSerializer(factory)
        }

        /**
         * Reads the full response body for uri, following a 307 or 308 response through its first
         * Location header for up to five redirects. A sixth redirect, any other HTTP error or any
         * other exception inside the loop is wrapped in PermissionInfo. The wrapper carries the
         * first request spec, the wrapper's uri, its response headers and its length.
         */
        @JvmStatic
        @Throws(PermissionInfo::class)
        fun fetchWithRedirects(
            upstream: DataSource,
            uri: String?,
            body: ByteArray?,
            headers: Map<String?, String?>?
        ): ByteArray {
            val dataSource = DataSourceWrapper(upstream)
            val responseHeaders: Map<*, *> = Collections.EMPTY_MAP
            // Parsing and the null check run before the try, so a failure here is not wrapped in
            // PermissionInfo.
            val parsedUri: Uri = Uri.parse(uri)
            Preconditions.checkStateNotNull(parsedUri, "The uri must be set.")
            val spec = RequestSpec(parsedUri, 2, body, headers, 0L, -1L, null, 1)
            var currentSpec = spec
            var redirectCount = 0
            try {
                while (true) {
                    val dataSourceReader = DataSourceReader(dataSource, currentSpec)
                    try {
                        return ByteStreams.toByteArray(dataSourceReader)
                    } catch (e: HttpException) {
                        var nextLink: String? = null
                        val responseCode = e.responseCode
                        if (responseCode == 307 || responseCode == 308) {
                            // redirectCount starts at 0, so counts 0 to 4 allow a follow and a
                            // chain of six redirects fails on the sixth.
                            if (redirectCount < 5) {
                                val responseMap = e.headerFields
                                if (responseMap != null) {
                                    val locations = responseMap["Location"]
                                    if (locations != null && !locations.isEmpty()) {
                                        nextLink = locations[0]
                                    }
                                }
                            }
                        }
                        // Anything other than a followable redirect, including a missing Location
                        // header, rethrows the original HttpException to the outer handler.
                        if (nextLink == null) {
                            throw e
                        }
                        redirectCount++
                        val builder = currentSpec.buildUpon()
                        builder.uri = Uri.parse(nextLink)
                        Preconditions.checkStateNotNull(builder.uri, "The uri must be set.")
                        @Suppress("UNCHECKED_CAST")
                        currentSpec = RequestSpec(
                            builder.uri as Uri,
                            builder.httpMethod,
                            builder.body as ByteArray?,
                            builder.headers as Map<String?, String?>?,
                            builder.position,
                            builder.length,
                            builder.key as String?,
                            builder.flags
                        )
                    } finally {
                        // Each reader is closed before the next attempt or the return, and a
                        // failing close is ignored so it cannot replace the result or the original
                        // error.
                        try {
                            dataSourceReader.close()
                        } catch (ignored: IOException) {
                        }
                    }
                }
            } catch (e: Exception) {
                throw PermissionInfo(
                    spec,
                    Objects.requireNonNull(dataSource.uri),
                    dataSource.source.responseHeaders(),
                    dataSource.length,
                    e
                )
            }
        }

        @JvmStatic
        fun toCheckedState(states: IntArray): IntArray {
            for (i in states.indices) {
                if (states[i] == android.R.attr.state_checked) {
                    return states
                } else if (states[i] == 0) {
                    val newStates = states.clone()
                    newStates[i] = android.R.attr.state_checked
                    return newStates
                }
            }
            val newStates = states.copyOf(states.size + 1)
            newStates[states.size] = android.R.attr.state_checked
            return newStates
        }

        @JvmStatic
        fun toColorStateList(drawable: Drawable?): ColorStateList? {
            return if (drawable is ColorDrawable) {
                ColorStateList.valueOf(drawable.color)
            } else if (drawable is ColorStateListDrawable) {
                drawable.colorStateList
            } else null
        }

        @JvmStatic
        fun isFailureToConstructNotProvisionedException(error: Throwable?): Boolean {
            return if (Platform.sdkInt != 34) {
                false
            } else error is NoSuchMethodError
                    && error.message != null
                    && error.message!!.contains("Landroid/media/NotProvisionedException;.<init>(")
        }

        @JvmStatic
        fun isFailureToConstructResourceBusyException(error: Throwable?): Boolean {
            return if (Platform.sdkInt != 34) {
                false
            } else error is NoSuchMethodError
                    && error.message != null
                    && error.message!!.contains("Landroid/media/ResourceBusyException;.<init>(")
        }

        @JvmStatic
        fun failedToFindSerializer(className: String): Nothing {
            throw SerializationException(
                "Serializer for class '$className' is not found.\n" +
                        "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
            )
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun contextualSerializer(
            forClass: KClass<*>,
            typeArgumentsSerializers: ArrayList<Serializer<*>>,
            extClassName: Action0
        ): Serializer<*>? {
            return when (forClass) {
                // HashSet versus the other sets, and HashMap versus the other maps, pass different
                // trailing numbers, so moving a class between branches changes which variant is
                // built.
                Collection::class, List::class, MutableList::class, ArrayList::class -> CollectionSerializer(typeArgumentsSerializers[0], 0)
                HashSet::class -> CollectionSerializer(typeArgumentsSerializers[0], 1)
                Set::class, MutableSet::class, LinkedHashSet::class -> CollectionSerializer(typeArgumentsSerializers[0], 2)
                HashMap::class -> MapSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 0)
                Map::class, MutableMap::class, LinkedHashMap::class -> MapSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 1)
                Map.Entry::class -> KeyValueSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 0)
                Pair::class -> KeyValueSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1], 1)
                Triple::class -> TripleSerializer(typeArgumentsSerializers[0], typeArgumentsSerializers[1], typeArgumentsSerializers[2])
                else -> {
                    when {
                        // Arrays take their element class from extClassName, and a null from it
                        // throws here because of the non-null assertion.
                        forClass.java.isArray -> ArraySerializer(extClassName.invoke()!! as KClass<Any>, typeArgumentsSerializers[0])
                        else -> null
                    }
                }
            } ?: SerializerReflection.constructSerializer(forClass, *typeArgumentsSerializers.toTypedArray())
        }

        @JvmStatic
        fun findContextualSerializerOrFail(
            context: DatabaseSession,
            kType: KType
        ): Serializer<*> {
            val serializer: Serializer<*>? = CustomAdapterConfig.serializerForType(context, kType, true)
            if (serializer == null) {
                val simpleName = SerializerReflection.erasedClass(kType).simpleName
                throw SerializationException(
                    "Serializer for class '" + (simpleName ?: "<local class name not available>") + "' is not found.\n" +
                            "Please ensure that class is marked as '@Serializable' and that the serialization compiler plugin is applied.\n"
                )
            }
            return serializer
        }

        @JvmStatic
        fun serializerOrNull(kClass: KClass<*>): Serializer<*>? {
            return SerializerReflection.constructSerializer(kClass) ?: BuiltinSerializers.serializers[kClass] as Serializer<*>?
        }

        @JvmStatic
        fun typeArgumentsSerializers(
            e: DatabaseSession,
            typeArguments: List<KType>,
            failOnMissingTypeArgSerializer: Boolean
        ): ArrayList<Serializer<*>>? {
            return if (failOnMissingTypeArgSerializer) {
                val result = ArrayList<Serializer<*>>(typeArguments.size)
                for (typeArgument in typeArguments) {
                    result.add(findContextualSerializerOrFail(e, typeArgument))
                }
                result
            } else {
                val result = ArrayList<Serializer<*>>(typeArguments.size)
                for (typeArgument in typeArguments) {
                    val serial = CustomAdapterConfig.serializerForType(e, typeArgument, false)
                        ?: return null
                    result.add(serial)
                }
                result
            }
        }

        @JvmStatic
        fun <T> singletonSet(element: T): Set<T> {
            return setOf(element)
        }
    }
}
