/*
 * Helpers used by callers elsewhere: building a channel from a capacity code, decoding a Base64
 * image, looking up the OAID, guard checks that throw on bad numbers, geometry and interpolation,
 * finding polymorphic serializers and setting up a media-metrics session. The helpers are
 * independent of one another, except that maxDistance builds on distance. OAID lookup shares its
 * state with OaidHelper, and the serializer lookups report misses through ErrorUtils.
 */
package app.utils

import analytics.MetricsPlaybackSession
import analytics.MetricsSessionResult
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.media.metrics.LogSessionId
import android.media.metrics.MediaMetricsManager
import android.net.Uri
import android.util.DisplayMetrics
import androidx.media3.exoplayer.ExoPlayerImpl
import channels.BufferOverflow
import channels.BufferedChannel
import channels.ChannelDefaults
import channels.ConflatedBufferedChannel
import decoding.SerializersModuleHolder
import encoding.Base64Decoder
import errors.ErrorLogger
import java.io.ByteArrayInputStream
import kotlin.math.hypot
import kotlinx.serialization.json.internal.a0_2
import logging.Logger
import oaid.OaidHelper
import oaid.OaidObserver
import serializers.KClassKey
import serializers.Serializer
import app.core.ErrorUtils
import app.core.TypeReference2

/**
 * 杂项工具集合
 */
object MiscUtils {
    /**
     * Maps a capacity code and an overflow policy to a channel: 0 is rendezvous, -1 conflated, -2
     * buffered with ChannelDefaults.CHANNEL_DEFAULT_CAPACITY, Int.MAX_VALUE unlimited, and any
     * other value a buffer of that size. For example, capacity 5 with DROP_OLDEST gives
     * ConflatedBufferedChannel(5, DROP_OLDEST). Null is returned only for -1 with a non-SUSPEND
     * policy, after ErrorLogger reports it.
     */
    fun createChannel(
        capacity: Int,
        onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
    ): BufferedChannel<Any?>? =
        when (capacity) {
            0 -> { // rendezvous
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    BufferedChannel<Any?>(0)
                } else {
                    // A rendezvous channel has no buffer, so a non-suspending policy gets a
                    // one-slot buffer that it can drop from.
                    ConflatedBufferedChannel<Any?>(1, onBufferOverflow)
                }
            }
            -1 -> { // conflated
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    // Conflated means one slot where the older element is dropped in favour of the
                    // newest.
                    ConflatedBufferedChannel<Any?>(1, BufferOverflow.DROP_OLDEST)
                } else {
                    ErrorLogger.reportIllegalArgument("CONFLATED capacity cannot be used with non-default onBufferOverflow")
                    null
                }
            }
            Int.MAX_VALUE -> { // unlimited, ignores onBufferOverflow
                BufferedChannel<Any?>(Int.MAX_VALUE)
            }
            -2 -> { // buffered: uses default capacity with SUSPEND
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    BufferedChannel<Any?>(ChannelDefaults.CHANNEL_DEFAULT_CAPACITY)
                } else {
                    ConflatedBufferedChannel<Any?>(1, onBufferOverflow)
                }
            }
            else -> {
                if (onBufferOverflow === BufferOverflow.SUSPEND) {
                    BufferedChannel<Any?>(capacity)
                } else {
                    ConflatedBufferedChannel<Any?>(capacity, onBufferOverflow)
                }
            }
        }

    /**
     * 解码Base64字符串为图片Drawable
     */
    fun decodeDrawable(context: Context, source: String): BitmapDrawable? {
        // runCatching turns any exception thrown while decoding or building the drawable into a
        // null result.
        return runCatching {
            val byteArrayInputStream = ByteArrayInputStream(Base64Decoder.decodeToByteArray(source))
            val opts = BitmapFactory.Options()
            // The bytes are treated as a 480 dpi asset and scaled to the screen. For example, a
            // 300 px wide image on a 240 dpi screen decodes to 150 px.
            opts.inDensity = DisplayMetrics.DENSITY_XXHIGH
            opts.inTargetDensity = context.resources.displayMetrics.densityDpi
            val bitmap =
                BitmapFactory.decodeStream(byteArrayInputStream, null, opts)
            // The stream is closed only on success; a ByteArrayInputStream holds no system
            // resource, so nothing stays open when decoding fails.
            BitmapDrawable(context.resources, bitmap).apply { byteArrayInputStream.close() }
        }.getOrElse {
            null
        }
    }

    /**
     * 获取OAID（匿名设备标识符）
     */
    fun getOaid(context: Context): String? {
        OaidHelper.getInstance(context)
        if (!OaidHelper.isSupported) {
            return null
        }
        val oaid: String? = OaidHelper.oaid
        if (oaid != null) {
            return oaid
        }
        // With no cached id, fetchId(0) is called and OaidHelper.oaid is read again at the end, so
        // the result can still be null.
        OaidHelper.fetchId(0)
        // 首次查询时注册内容观察者，以便标识符变化时收到通知
        if (OaidHelper.observer == null) {
            val appContext = OaidHelper.appContext
            val helper = OaidHelper.instance
            val observer = OaidObserver(null, 0)
            observer.helper = helper
            observer.idType = 0
            OaidHelper.observer = observer
            appContext.contentResolver.registerContentObserver(
                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                true,
                OaidHelper.observer
            )
        }
        return OaidHelper.oaid
    }
    /**
     * Public mutable state that no function in this object reads or writes.
     */
    var initialized= false
    var instance:PlayerRegistry? = null
    /**
     * 检查运算是否溢出，若溢出则抛出异常
     */
    fun checkOverflow(a: Int, b: Int, methodName: String, condition: Boolean) {
        // Throws only when the caller's own range check failed (condition false), putting the
        // method name and both operands in the message.
        if (!condition) throw ArithmeticException("overflow: $methodName($a, $b)")
    }

    /**
     * 检查数值是否为负数，若为负数则抛出异常
     */
    fun requireNonNegative(value: Long, name: String) {
        // Zero passes. For example, value -1 with name "count" throws IllegalArgumentException
        // "count (-1) must be >= 0".
        require(value >= 0) { "$name ($value) must be >= 0" }
    }

    /**
     * 检查是否需要舍入，若需要则抛出异常
     */
    fun checkRounding(roundingNecessary: Boolean) {
        if (!roundingNecessary) throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
    }
    /**
     * 计算两点间距离
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // Euclidean distance, e.g. (0,0) to (3,4) gives 5.
        return hypot(x2 - x1, y2 - y1)
    }

    /**
     * 计算点到矩形四角的最大距离
     */
    fun maxDistance(x: Float, y: Float, width: Float, height: Float): Float {
        // 计算点到四个角的距离
        val d1 = distance(x, y, 0f, 0f)      // 左上角
        val d2 = distance(x, y, width, 0f)   // 右上角
        val d3 = distance(x, y, width, height) // 右下角
        val d4 = distance(x, y, 0f, height)  // 左下角

        // 返回最大的距离：
        return when {
            // Example for point (1,1) in a 4 by 3 rectangle: d1≈1.41, d2≈3.16, d3≈3.61, d4≈2.24,
            // so d3 is returned. The comparisons are strict, so a tie goes to a later corner, but
            // the value returned is the same.
            d1 > d2 && d1 > d3 && d1 > d4 -> d1 // 左上角最远
            d2 > d3 && d2 > d4 -> d2           // 右上角最远
            d3 > d4 -> d3                      // 右下角最远
            else -> d4                         // 左下角最远
        }
    }

    /**
     * 在 [type] 的基类下按 [serializerName] 查找对应的序列化器。
     * 如果找不到，则通过 [ErrorUtils] 报错。
     */
    fun findSerializer(
        type: TypeReference2,
        holder: SerializersModuleHolder,
        serializerName: String
    ): Serializer {
        // Two lookups in order: first the serializer registered under baseClass and
        // serializerName, then the factory for baseClass called with serializerName. The first
        // non-null result wins.
        val helper = holder.getSerializersModule() // collector

        // Type must be a KClassKey; any other TypeReference2 throws ClassCastException here.
        val baseClass = (type as KClassKey).baseClass
        (helper.serializers[baseClass]?.get(serializerName) as? Serializer)?.let { return it }

        // A factory result that is not a Serializer throws ClassCastException at the cast below.
        @Suppress("UNCHECKED_CAST")
        (helper.factories[baseClass] as? (String) -> Any?)?.invoke(serializerName)?.let { return it as Serializer }

        // If throwSubtypeNotRegistered returns, the NullPointerException still ends the call, so a
        // miss never yields a value.
        ErrorUtils.throwSubtypeNotRegistered(serializerName, baseClass)
        throw NullPointerException()
    }

    /**
     * 获取 [value] 的注册序列化器
     */
    fun getSerializerOrThrow(
        type: TypeReference2,
        context: a0_2,
        value: Any
    ): Serializer {
        // 先尝试在上下文中查找对应的序列化器
        val module = context.y()
        // The polymorphic lookup is keyed by the base class and the runtime value, not by a name.
        val baseClass = (type as KClassKey).baseClass
        val serializer: Serializer? = module
            .getPolymorphic(
                baseClass,
                value
            )
        serializer?.let { return it }

        // simpleName is null for anonymous classes; the KClass toString then names the subtype in
        // the error.
        val name = value::class.simpleName
        ErrorUtils.throwSubtypeNotRegistered(name ?: value::class.toString(), baseClass)
        throw NullPointerException()
    }

    /**
     * 取出 [value] 右移 [offset] 位后的低5位
     */
    fun extractBits(value: Int, offset: Int): Int
    {
        // Example: value 108 (0b1101100) with offset 2 shifts to 27 (0b11011) and keeps the five
        // low bits, giving 27.
        return (value shr offset) and 0b11111
    }

    /**
     * 线性插值
     */
    fun lerp(a: Float, b: Float, t: Float): Float {
        // Example: a=10, b=20, t=0.25 gives 12.5. A t outside 0 to 1 extrapolates, so t=2 gives
        // 30.
        return a * (1 - t) + b * t
    }

    /**
     * 创建媒体回放指标会话。
     * @param context 应用程序上下文
     * @param playerState 播放器对象
     * @param useSecurePlayback 为 true 时将指标会话注册到播放器的分析监听
     * @param mediaSourceId 与会话 ID 一同返回的名称
     * @return MetricsSessionResult 对象，包含日志会话 ID 和 [mediaSourceId]
     */
    fun createMetricsSession(
        context: Context,
        playerState: ExoPlayerImpl,
        useSecurePlayback: Boolean,
        mediaSourceId: String
    ): MetricsSessionResult {
        // A null service is the only way playbackSession becomes null below.
        val mediaMetricsManager =
            context.getSystemService(Context.MEDIA_METRICS_SERVICE) as MediaMetricsManager?

        val playbackSession = if (mediaMetricsManager == null) null else {
            MetricsPlaybackSession(context, mediaMetricsManager.createPlaybackSession())
        }

        if (playbackSession == null) {
            Logger.log("ExoPlayerImpl", "MediaMetricsService unavailable.")
            // Without the service, callers still get a result, with LOG_SESSION_ID_NONE as the id.
            return MetricsSessionResult(LogSessionId.LOG_SESSION_ID_NONE, mediaSourceId)
        }

        // Only when the flag is true is the session added to the player's analytics listeners.
        // Otherwise its id is returned but it is not registered with the player.
        if (useSecurePlayback) {
            playerState.analyticsCollector.listeners.add(playbackSession)
        }

        return MetricsSessionResult(playbackSession.session.sessionId, mediaSourceId)
    }
}
