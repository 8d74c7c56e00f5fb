/*
 * Runs one of many small, unrelated actions picked by an integer kind, each taking its input from
 * one untyped payload. A caller builds an instance with the payload and kind, then calls invoke,
 * which casts the payload to the type that kind expects and returns that branch's value. The
 * branches cover iterators, UI frame and snapshot bookkeeping, serialization descriptors,
 * memory-cache sizing, bitmap and SVG decoding, preferences, database helpers, an animator and
 * scope teardown. Nothing is shared between instances, so each invoke repeats its branch's work
 * from scratch.
 */
package app.dispatch

import android.animation.ObjectAnimator
import android.app.ActivityManager
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.sqlite.SQLiteOpenHelper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.ColorSpace
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.view.animation.PathInterpolator

import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.lifecycle.m1_2
import androidx.lifecycle.w0_2

import ads.bridge.AdManager
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.cyreno.atom.webkit.plugins.WebAppCachePlugin
import com.cyreno.webappkit.plugins.PluginRegistry
import com.cyreno.webappkit.views.LaunchView
import com.cyreno.webkit.WKWebView

import activity.ComponentCallback
import activity.ComponentHost
import ads.DefaultAdProvider
import ads.EmptyAdConfig
import base.Outcome
import base.UnitValue
import base.ValueBox
import branches.Branches
import caches.EmptyStrongCache
import catalog.PluginCatalog
import closing.Closeables
import database.HelperSpec
import database.OpenHelper
import descriptors.ContextDescriptor
import descriptors.ObjectKind
import descriptors.OpenPolymorphicKind
import app.serial.SerialDescriptorImpl
import drivers.ConnectionFactory
import errors.Failures
import exif.ExifReader
import faults.Faults
import functions.Action0
import geometry.Box
import holders.ValueHolder
import instances.InstanceRegistry
import levels.LogLevel
import logs.ConsoleLogger
import maths.Rounding
import memory.MemoryCache
import memory.StrongMemoryCache
import memory.WeakMemoryCache
import net.NetworkClient
import prefs.PreferenceStore
import refs.TaggedRef
import registry.ScopeRegistry
import scopes.Scope
import serial.CacheHolder
import app.core.ErrorUtils
import serial.ObjectSerializer
import serializers.PolymorphicSerializer
import sizing.Precision
import sizing.Scale
import sizing.Size
import sources.DataSource
import state.StateOwner
import state.StateRecreator
import streams.BufferedByteSource
import streams.SourceInputStream
import support.Helpers
import svg.SvgDecoder
import svg.SvgOptions
import svg.SvgRenderer
import vector.CssScanner
import vector.CssSource
import vector.MediaType
import vector.SizedElement
import vector.SvgDocument
import vector.SvgParser
import webview.WebViewHandle
import wrappers.SourceWrapper

import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KType

/**
 * Holds the payload and kind as plain JVM fields, both fixed at construction, so every invoke on
 * one instance runs the same branch on the same payload.
 */
class TaggedInvoker(
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Action0 {

    /**
     * Casts payload to the type its branch expects, so a payload of another type throws
     * ClassCastException. Side-effect branches return UnitValue.INSTANCE, and branches that call a
     * failure helper then return null.
     */
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 and 1 return a fresh iterator on each call, so every caller starts again at
            // the first element.
            0 -> return (payload as Array<*>).iterator()
            1 -> return (payload as Iterable<*>).iterator()
            2 -> {
                val recomposer = payload as Recomposer
                // Takes e() and checks the state while holding the monitor of recomposer.b, so
                // both are read together.
                val continuation = synchronized(recomposer.b) {
                    val pending = recomposer.e()
                    // A state at or before ShuttingDown in the enum's order throws a
                    // CancellationException, with recomposer.d as its cause, instead of returning
                    // a value.
                    if ((recomposer.t.value as Recomposer.State).compareTo(
                            Recomposer.State.ShuttingDown
                        ) <= 0
                    ) {
                        val closeCause = recomposer.d
                        val exception = CancellationException(
                            "Recomposer shutdown; frame clock awaiter will never resume"
                        )
                        exception.initCause(closeCause)
                        throw exception
                    }
                    pending
                }
                // The resume runs after the synchronized block, so the continuation does not run
                // while the monitor of recomposer.b is held.
                if (continuation != null) {
                    val result = Outcome.of(UnitValue.INSTANCE)
                    (continuation as kotlinx.coroutines.k_2).resumeWith(result)
                }
                return UnitValue.INSTANCE
            }
            3 -> {
                val observer = payload as SnapshotStateObserver
                // Passes repeat for as long as observer.a() returns true after the lock is
                // released.
                do {
                    synchronized(observer.g) {
                        // Monitors are reentrant, so c works as a busy flag: a nested call on the
                        // same thread finds it set and skips the work instead of walking the maps
                        // twice.
                        if (!observer.c) {
                            observer.c = true
                            try {
                                val scopeMaps = observer.f
                                val content = scopeMaps.a
                                val size = scopeMaps.c
                                for (index in 0 until size) {
                                    val scopeMap = content[index] as androidx.compose.runtime.snapshots.z_2
                                    val invalidated = scopeMap.g
                                    val onChanged = scopeMap.a
                                    val elements = invalidated.b
                                    val metadata = invalidated.a
                                    // This is the index of the last metadata word to visit. A
                                    // 3-word array gives 1, and an array shorter than 2 words
                                    // gives a negative value, which skips the walk.
                                    val lastGroup = metadata.size - 2
                                    // Walks the metadata groups of the set; a byte below 0x80 marks a full slot.
                                    if (lastGroup >= 0) {
                                        var group = 0
                                        while (true) {
                                            var word = metadata[group]
                                            // A group that fails this test is skipped without
                                            // reading any of its slots.
                                            if (((word.inv() shl 7) and word and -9187201950435737472L) !=
                                                -9187201950435737472L
                                            ) {
                                                // Every group before lastGroup gets 8 slots, and
                                                // lastGroup gets 7. With lastGroup 1, group 0 gives
                                                // (-1).inv() = 0, and 0 ushr 31 is 0, so 8 slots.
                                                // Group 1 gives (0).inv() = -1, and ushr 31 gives 1,
                                                // so 7 slots.
                                                val slots = 8 - ((group - lastGroup).inv() ushr 31)
                                                for (slot in 0 until slots) {
                                                    if ((word and 0xffL) < 128L) {
                                                        // The element index is group * 8 + slot, so slot 3
                                                        // of group 2 reads elements[19].
                                                        onChanged.invoke(elements[(group shl 3) + slot])
                                                    }
                                                    // The shift brings the next slot's byte into the low
                                                    // 8 bits tested above.
                                                    word = word shr 8
                                                }
                                                if (slots != 8) {
                                                    break
                                                }
                                            }
                                            if (group == lastGroup) {
                                                break
                                            }
                                            group++
                                        }
                                    }
                                    // The set is emptied after its callbacks run, so the next pass
                                    // does not report the same elements again.
                                    invalidated.clear()
                                }
                            } finally {
                                // The busy flag is reset even when a callback throws, so later
                                // calls are not skipped for good.
                                observer.c = false
                            }
                        }
                    }
                } while (observer.a())
                return UnitValue.INSTANCE
            }
            4 -> return w0_2.e(payload as m1_2)
            5 -> {
                val tracker = (payload as androidx.room.l_2).a
                // Returns true when i() is false. Because || short-circuits, l() is only called
                // when i() is true.
                return tracker.i().not() || tracker.l()
            }
            6 -> return (payload as ConnectionFactory).open(":memory:")
            7 -> {
                val host = payload as ComponentHost
                return ComponentCallback(host)
            }
            8 -> {
                val serializer = payload as PolymorphicSerializer
                // Builds an open-polymorphic descriptor with no type parameters. The result is
                // wrapped together with the serializer's base class.
                val descriptor = Helpers.buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    OpenPolymorphicKind.INSTANCE,
                    emptyArray(),
                    PlayerRegistry(serializer, 7)
                )
                return ContextDescriptor(descriptor, serializer.baseClass)
            }
            // Reads only the first element, so an empty list throws IndexOutOfBoundsException.
            9 -> return ((payload as ArrayList<*>)[0] as KType).classifier
            10 -> return com.bytedance.sdk.openadsdk.g0_2.r(payload as ValueBox)
            11 -> {
                val context = (payload as androidx.compose.ui.autofill.a_2).a_5 as Context
                // The cache takes 20% of the app's memory class, or 15% on a low-RAM device. If
                // the service lookup throws, the 20% default stays.
                var percent = 0.2
                try {
                    val manager = context.getSystemService(ActivityManager::class.java)!!
                    if (manager.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                val memoryCache: MemoryCache?
                if (0.0 <= percent && percent <= 1.0) {
                    val weakCache = WeakMemoryCache()
                    // This is in megabytes. 256 is used when reading the real class throws.
                    var memoryClass = 256
                    try {
                        val manager = context.getSystemService(ActivityManager::class.java)!!
                        // Apps that set the large-heap flag are sized from largeMemoryClass
                        // instead of memoryClass.
                        memoryClass = if ((context.applicationInfo.flags and ApplicationInfo.FLAG_LARGE_HEAP) != 0) {
                            manager.largeMemoryClass
                        } else {
                            manager.memoryClass
                        }
                    } catch (e: Exception) {
                    }
                    // Example: 0.2 × 256 × 1048576 = 53687091.2, which truncates to 53687091
                    // bytes. On a low-RAM device with class 128: 0.15 × 134217728 gives 20132659
                    // bytes.
                    val maxSize = (percent * (memoryClass * 1048576L)).toLong()
                    // A size that rounds to 0 gets an EmptyStrongCache, so only the weak cache
                    // holds entries.
                    val strongCache: StrongMemoryCache = if (maxSize > 0L) {
                        CacheHolder(maxSize, weakCache)
                    } else {
                        EmptyStrongCache(weakCache, 24)
                    }
                    memoryCache = MemoryCache(strongCache, weakCache)
                } else {
                    Failures.illegalArgument("percent must be in the range [0.0, 1.0].")
                    memoryCache = null
                }
                return memoryCache
            }
            12 -> {
                val decoder = payload as coil3.decode.f_2
                val options = BitmapFactory.Options()
                val requestOptions = decoder.b
                val source = decoder.a.source()
                val safeSource = coil3.decode.c_2(source)
                val bufferedSource = BufferedByteSource(safeSource)
                // First pass: decoding with inJustDecodeBounds fills outWidth, outHeight,
                // outMimeType and outConfig without making a bitmap.
                options.inJustDecodeBounds = true
                val boundsSource = bufferedSource.peek()
                BitmapFactory.decodeStream(SourceInputStream(boundsSource, 1), null, options)
                // An error held in safeSource.a is thrown after each read, so a read failure
                // surfaces even when BitmapFactory returns quietly.
                val boundsError = safeSource.a
                if (boundsError != null) {
                    throw boundsError
                }
                options.inJustDecodeBounds = false
                val mimeType = options.outMimeType
                val orientationStrategy = decoder.d
                val exifData: coil3.decode.p_2
                // The orientation strategy decides per MIME type whether the EXIF tag is read at
                // all.
                if (orientationStrategy.a(mimeType)) {
                    val verbose = ExifReader.verbose
                    val exifSource = bufferedSource.peek()
                    val exifStream = SourceInputStream(exifSource, 1)
                    val exifInput = coil3.decode.q_2(exifStream)
                    val exif = ExifReader(exifInput)
                    val flipAttribute = exif.getAttribute("Orientation")
                    val flipOrientation = if (flipAttribute != null) {
                        try {
                            flipAttribute.getIntValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Orientations 2, 4, 5 and 7 need a horizontal mirror. A missing or
                    // non-numeric tag counts as 1, which means no change.
                    val flipped = flipOrientation == 2 || flipOrientation == 7 ||
                        flipOrientation == 4 || flipOrientation == 5
                    val rotationAttribute = exif.getAttribute("Orientation")
                    val rotationOrientation = if (rotationAttribute != null) {
                        try {
                            rotationAttribute.getIntValue(exif.byteOrder)
                        } catch (e: NumberFormatException) {
                            1
                        }
                    } else {
                        1
                    }
                    // Example: orientation 7 gives a flip plus 90 degrees, and orientation 3 gives
                    // 180 degrees with no flip.
                    val rotation = when (rotationOrientation) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    exifData = coil3.decode.p_2(rotation, flipped)
                } else {
                    // A MIME type the strategy rejects gets the preset p_2.c.
                    exifData = coil3.decode.p_2.c
                }
                val rotationDegrees = exifData.b
                val isFlipped = exifData.a
                val exifError = safeSource.a
                if (exifError != null) {
                    throw exifError
                }
                options.inMutable = false
                val colorSpaceKey = coil3.request.k_2.d
                val colorSpace = coil3.s_2.f(requestOptions, colorSpaceKey) as ColorSpace?
                val context = requestOptions.a
                if (colorSpace != null) {
                    options.inPreferredColorSpace = coil3.s_2.f(requestOptions, colorSpaceKey) as ColorSpace
                }
                options.inPremultiplied = coil3.s_2.f(requestOptions, coil3.request.k_2.e) as Boolean
                var config = coil3.s_2.f(requestOptions, coil3.request.k_2.c) as Bitmap.Config?
                if ((isFlipped || rotationDegrees > 0) && (config == null || config == Bitmap.Config.HARDWARE)) {
                    config = Bitmap.Config.ARGB_8888
                }
                // JPEG has no alpha channel, so when option i is set an ARGB_8888 request drops to
                // RGB_565, which takes half the bytes per pixel.
                if ((coil3.s_2.f(requestOptions, coil3.request.k_2.i) as Boolean) &&
                    config == Bitmap.Config.ARGB_8888 && options.outMimeType == "image/jpeg"
                ) {
                    config = Bitmap.Config.RGB_565
                }
                val outConfig = options.outConfig
                // A source decoded as RGBA_F16 keeps that depth unless a hardware bitmap was asked
                // for.
                options.inPreferredConfig = if (outConfig == Bitmap.Config.RGBA_F16 && config != Bitmap.Config.HARDWARE) {
                    Bitmap.Config.RGBA_F16
                } else {
                    config
                }
                val outWidth = options.outWidth
                if (outWidth > 0 && options.outHeight > 0) {
                    val outHeight = options.outHeight
                    // For a 90 or 270 degree turn, width and height swap, so the target is fitted
                    // to the upright image.
                    val srcWidth = if (rotationDegrees != 90 && rotationDegrees != 270) outWidth else outHeight
                    val srcHeight = if (rotationDegrees != 90 && rotationDegrees != 270) outHeight else outWidth
                    val size = requestOptions.b
                    val scale = requestOptions.c
                    val dstSize = coil3.decode.l_2.a(
                        srcWidth, srcHeight, size, scale,
                        coil3.s_2.f(requestOptions, coil3.request.j_2.a) as Size
                    )
                    val dstWidth = (dstSize shr 32).toInt()
                    val dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Only powers of two are used. Example: a 4000×3000 source with an 800×600
                    // target gives 4000/800 = 5, and highestOneBit gives 4.
                    val widthSample = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightSample = Integer.highestOneBit(srcHeight / dstHeight)
                    var sampleSize = when (scale) {
                        Scale.FILL -> Math.min(widthSample, heightSample)
                        Scale.FIT -> Math.max(widthSample, heightSample)
                        else -> {
                            Branches.noMatch()
                            return null
                        }
                    }
                    // A target larger than the source makes the division 0, and highestOneBit(0)
                    // is 0, so the sample size is raised to 1.
                    if (sampleSize < 1) {
                        sampleSize = 1
                    }
                    options.inSampleSize = sampleSize
                    val sample = sampleSize.toDouble()
                    // This is the scale left after sampling. In the example, the sampled width is
                    // 4000/4 = 1000, so 800/1000 gives 0.8.
                    val widthScale = dstWidth / (srcWidth / sample)
                    val heightScale = dstHeight / (srcHeight / sample)
                    var scaleFactor = when (scale) {
                        Scale.FILL -> Math.max(widthScale, heightScale)
                        Scale.FIT -> Math.min(widthScale, heightScale)
                        else -> {
                            Branches.noMatch()
                            return null
                        }
                    }
                    // INEXACT precision never upscales, so any factor above 1 is capped to 1.
                    if (requestOptions.d == Precision.INEXACT && scaleFactor > 1.0) {
                        scaleFactor = 1.0
                    }
                    val unscaled = scaleFactor == 1.0
                    options.inScaled = !unscaled
                    if (!unscaled) {
                        if (scaleFactor > 1.0) {
                            // BitmapFactory scales by inTargetDensity / inDensity. For 0.8, the
                            // target density is round(Int.MAX_VALUE × 0.8) over Int.MAX_VALUE,
                            // which keeps rounding error small.
                            options.inDensity = Rounding.roundDouble(Int.MAX_VALUE / scaleFactor)
                            options.inTargetDensity = Int.MAX_VALUE
                        } else {
                            options.inDensity = Int.MAX_VALUE
                            options.inTargetDensity = Rounding.roundDouble(Int.MAX_VALUE * scaleFactor)
                        }
                    }
                } else {
                    // When the bounds pass gave no usable size, the image is decoded full-size and
                    // unscaled.
                    options.inSampleSize = 1
                    options.inScaled = false
                }
                val decoded: Bitmap? = try {
                    // Second pass: reads bufferedSource itself, using the options set above.
                    BitmapFactory.decodeStream(SourceInputStream(bufferedSource, 1), null, options)
                } catch (e: Throwable) {
                    // A decode that throws still closes the source, and any close failure is
                    // handled by closeFinally before the original error is rethrown.
                    Closeables.closeFinally(bufferedSource, e)
                    throw e
                }
                bufferedSource.close()
                val decodeError = safeSource.a
                if (decodeError != null) {
                    throw decodeError
                }
                val result: coil3.decode.j_2?
                if (decoded != null) {
                    var bitmap: Bitmap = decoded
                    // Tagging the bitmap with the display density keeps it from being rescaled
                    // again when it is drawn.
                    bitmap.density = context.resources.displayMetrics.densityDpi
                    if (isFlipped || rotationDegrees > 0) {
                        val matrix = Matrix()
                        val centerX = bitmap.width / 2.0f
                        val centerY = bitmap.height / 2.0f
                        if (isFlipped) {
                            matrix.postScale(-1.0f, 1.0f, centerX, centerY)
                        }
                        if (rotationDegrees > 0) {
                            matrix.postRotate(rotationDegrees.toFloat(), centerX, centerY)
                        }
                        // Turning about the centre moves the bounds off the origin. Example: a
                        // 400×300 bitmap turned 90 degrees maps to left 50, top -50, so it is
                        // translated by (-50, 50).
                        val bounds = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                        matrix.mapRect(bounds)
                        val left = bounds.left
                        if (left != 0.0f || bounds.top != 0.0f) {
                            matrix.postTranslate(-left, -bounds.top)
                        }
                        // The new bitmap swaps width and height for a quarter turn, and a null
                        // config falls back to ARGB_8888.
                        val transformed: Bitmap = if (rotationDegrees != 90 && rotationDegrees != 270) {
                            Bitmap.createBitmap(
                                bitmap.width, bitmap.height,
                                bitmap.config ?: Bitmap.Config.ARGB_8888
                            )
                        } else {
                            Bitmap.createBitmap(
                                bitmap.height, bitmap.width,
                                bitmap.config ?: Bitmap.Config.ARGB_8888
                            )
                        }
                        Canvas(transformed).drawBitmap(bitmap, matrix, coil3.decode.u_2.a)
                        // The untransformed bitmap is recycled once it has been copied, so only
                        // the transformed one stays in memory.
                        bitmap.recycle()
                        bitmap = transformed
                    }
                    val image = coil3.s_2.c(BitmapDrawable(context.resources, bitmap))
                    // The result is marked sampled when the decode either subsampled or
                    // density-scaled the image.
                    val isSampled = options.inSampleSize > 1 || options.inScaled
                    result = coil3.decode.j_2(image, isSampled)
                } else {
                    // A null bitmap with no stored source error calls the failure helper, and the
                    // branch then returns null.
                    Failures.illegalState("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the image source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                    result = null
                }
                return result
            }
            13 -> return (payload as coil3.z_2).b()
            // Kinds 14, 15 and 16 are in TaggedInvoker.kt.
            17 -> {
                val owner = payload as StateOwner
                // Registers a StateRecreator built from the same owner on its lifecycle.
                owner.lifecycle.addObserver(StateRecreator(owner))
                return UnitValue.INSTANCE
            }
            18 -> {
                val descriptor = payload as SerialDescriptorImpl
                // The hash covers the descriptor together with its type parameters.
                return ErrorUtils.hashCodeOf(descriptor, descriptor.typeParameters)
            }
            19 -> {
                val serializer = payload as ObjectSerializer
                // Describes Unit as an object kind with no type parameters.
                return Helpers.buildSerialDescriptor(
                    "kotlin.Unit",
                    ObjectKind.INSTANCE,
                    emptyArray(),
                    PlayerRegistry(serializer, 17)
                )
            }
            20 -> {
                val store = payload as PreferenceStore
                // Opens the preferences file named by store.fileName in private mode, using the
                // Context held in store.context.
                return (store.context.value as Context).getSharedPreferences(
                    store.fileName,
                    Context.MODE_PRIVATE
                )
            }
            21 -> {
                val spec = payload as HelperSpec
                val context = spec.context
                val name = spec.name
                val ref = TaggedRef(22)
                val callback = spec.callback
                val helper: SQLiteOpenHelper = OpenHelper(context, name, ref, callback)
                // The write-ahead-logging setting is applied before the helper is returned, so no
                // connection is opened first.
                helper.setWriteAheadLoggingEnabled(spec.useWriteAheadLogging)
                return helper
            }
            // Kinds 22 and 23 are in TaggedInvoker.kt.
            24 -> return SourceWrapper(payload as DataSource)
            25 -> return payload
            26 -> {
                val iconImageView = (payload as LaunchView).icon
                val view = "rotation"
                // Spins the launch icon from 0 to 360 degrees of rotation.
                val objectString = ObjectAnimator.ofFloat(iconImageView, view, 0.0f, 360.0f)
                val iconSizePx = ObjectAnimator.RESTART
                objectString.repeatMode = iconSizePx
                val defaultIconResource = -1
                // -1 is ObjectAnimator.INFINITE, so the spin never stops by itself, and RESTART
                // begins each turn again at 0 degrees.
                objectString.repeatCount = defaultIconResource
                // These are the control points of the CSS ease-in-out curve, so each turn starts
                // and ends slowly.
                val a9 = PathInterpolator(0.42f, 0.0f, 0.58f, 1.0f)
                objectString.interpolator = a9
                val defaultIconSizePx = 2000L
                // Each full turn lasts 2000 ms.
                objectString.duration = defaultIconSizePx
                return objectString
            }
            27 -> {
                val webView = payload as WKWebView
                return WebViewHandle(webView)
            }
            28 -> {
                val decoder = payload as SvgDecoder
                val imageSource = decoder.source
                val requestOptions = decoder.options
                val source = imageSource.source()
                var holder: ValueHolder? = null
                var failure: Throwable? = null
                // Parses the document, then closes the source; the first failure is rethrown.
                try {
                    val stream = source.inputStream()
                    val parsed = SvgParser().parse(stream)
                    holder = ValueHolder(parsed)
                } catch (e: Throwable) {
                    // If the parse fails and closing then also fails, the close error is attached
                    // as suppressed and the parse error is kept.
                    try {
                        source.close()
                    } catch (closeError: Throwable) {
                        Helpers.addSuppressed(e, closeError)
                    }
                    failure = e
                }
                // A close failure only becomes the thrown error when the parse succeeded.
                if (failure == null) {
                    try {
                        source.close()
                    } catch (e: Throwable) {
                        failure = e
                    }
                }
                if (failure != null) {
                    throw failure
                }
                val svgHolder = holder!!
                val document = svgHolder.value as SvgDocument
                val root = document.root
                if (root != null) {
                    val viewBox = root.viewBox
                    // A viewBox of (minX, minY, width, height) becomes left/top/right/bottom
                    // bounds, so right minus left gives back its width.
                    val rect = if (viewBox == null) {
                        null
                    } else {
                        RectF(viewBox.minX, viewBox.minY, viewBox.maxX(), viewBox.maxY())
                    }
                    val bounds = if (rect != null) {
                        floatArrayOf(rect.left, rect.top, rect.right, rect.bottom)
                    } else {
                        null
                    }
                    val width: Float
                    val height: Float
                    if (bounds != null) {
                        width = bounds[2] - bounds[0]
                        height = bounds[3] - bounds[1]
                    } else {
                        // Without a viewBox, the size comes from the document's own box instead.
                        if (document.root == null) {
                            Failures.illegalArgument("SVG document is empty")
                            return null
                        }
                        width = document.documentBox().width
                        if (document.root == null) {
                            Failures.illegalArgument("SVG document is empty")
                            return null
                        }
                        height = document.documentBox().height
                    }
                    // A size that is missing or not positive defaults to 512 pixels per side.
                    val srcWidth = if (width > 0f) Rounding.roundFloat(width) else 512
                    val srcHeight = if (height > 0f) Rounding.roundFloat(height) else 512
                    val size = requestOptions.b
                    val scale = requestOptions.c
                    val dstSize = coil3.decode.l_2.a(
                        srcWidth, srcHeight, size, scale,
                        coil3.s_2.f(requestOptions, coil3.request.j_2.a) as Size
                    )
                    var dstWidth = (dstSize shr 32).toInt()
                    var dstHeight = (dstSize and 0xffffffffL).toInt()
                    // Example: a 24×24 document with a 96×96 target gives a FIT factor of min(4,
                    // 4) = 4, so the bitmap is 96×96.
                    if (width > 0f && height > 0f) {
                        val widthScale = dstWidth / width
                        val heightScale = dstHeight / height
                        val scaleFactor = when (scale) {
                            Scale.FILL -> Math.max(widthScale, heightScale)
                            Scale.FIT -> Math.min(widthScale, heightScale)
                            else -> {
                                Branches.noMatch()
                                return null
                            }
                        }
                        dstWidth = (scaleFactor * width).toInt()
                        dstHeight = (scaleFactor * height).toInt()
                        // A document without a viewBox gets one covering (0, 0, width, height).
                        // Under SVG viewport rules, that makes its content stretch to the 100%
                        // size set below.
                        if (bounds == null) {
                            val box = floatArrayOf(0.0f, 0.0f, width, height)
                            val minX = box[0]
                            val minY = box[1]
                            val boxWidth = box[2] - minX
                            val boxHeight = box[3] - minY
                            val svgRoot = document.root
                            if (svgRoot == null) {
                                Failures.illegalArgument("SVG document is empty")
                                return null
                            }
                            svgRoot.viewBox = Box(minX, minY, boxWidth, boxHeight)
                        }
                    }
                    val widthRoot: SizedElement? = document.root
                    if (widthRoot != null) {
                        // The root is sized to 100% so it fills the renderer's viewport of
                        // dstWidth × dstHeight.
                        widthRoot.width = SvgParser.parseLength("100%")
                        val heightRoot: SizedElement? = document.root
                        if (heightRoot != null) {
                            heightRoot.height = SvgParser.parseLength("100%")
                            val css = coil3.s_2.f(requestOptions, SvgOptions.css) as String?
                            if (css != null) {
                                val cssOptions = CacheHolder(18)
                                val cssSource = CssSource.RenderOptions
                                val screen = MediaType.screen
                                val cssParser = androidx.media3.exoplayer.b_2(screen, cssSource)
                                val scanner = CssScanner(css)
                                scanner.skipWhitespace()
                                cssOptions.content = cssParser.e(scanner)
                                svgHolder.extra = cssOptions
                            }
                            val renderOptions = svgHolder.extra as CacheHolder?
                            val renderer = SvgRenderer(document, renderOptions, dstWidth, dstHeight)
                            // The SVG is always rendered into an ARGB_8888 bitmap of the
                            // destination size.
                            val bitmap = Bitmap.createBitmap(dstWidth, dstHeight, Bitmap.Config.ARGB_8888)
                            renderer.draw(Canvas(bitmap))
                            val image = coil3.a_2(bitmap)
                            // An SVG result is always marked as sampled.
                            return coil3.decode.j_2(image, true)
                        }
                        Failures.illegalArgument("SVG document is empty")
                    } else {
                        Failures.illegalArgument("SVG document is empty")
                    }
                } else {
                    Failures.illegalArgument("SVG document is empty")
                }
                return null
            }
            else -> {
                // Closes the root scope. It logs the close, requires the close-callback list to be
                // empty, marks the scope closed, and removes the "_root_" entry from the registry.
                val scope = payload as Scope
                val container = scope.container
                val logger = container.f as ConsoleLogger
                logger.log(LogLevel.DEBUG, "|- (-) Scope - id:'_root_'")
                val callbacks = scope.closeCallbacks
                val callbackIterator = callbacks.iterator()
                // Any remaining close callback makes the close throw, before the scope is marked
                // closed.
                if (callbackIterator.hasNext()) {
                    throw Faults.unexpectedElement(callbackIterator)
                }
                callbacks.clear()
                scope.closed = true
                val registry = container.b as ScopeRegistry
                val instances = registry.owner.c as InstanceRegistry
                val factories = (instances.factories as ConcurrentHashMap<*, *>).values
                val pending = ArrayList<Any?>()
                for (factory in factories) {
                }
                val pendingIterator = pending.iterator()
                if (pendingIterator.hasNext()) {
                    throw Faults.unexpectedElement(pendingIterator)
                }
                // The scope is removed from the registry only after the checks above pass.
                registry.scopes.remove("_root_")
                return UnitValue.INSTANCE
            }
        }
    }
}
