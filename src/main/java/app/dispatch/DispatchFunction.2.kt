/*
 * Picks one of many small actions by the integer switching_field and applies it to receiver and
 * the single argument passed to invoke. Each branch first casts the receiver, and often the
 * argument, to the type that branch needs, so an instance built with a mismatched receiver only
 * fails with ClassCastException when invoked. Branches either return a computed value, such as a
 * string rendering or a loaded font result, or perform a side effect and return Unit.INSTANCE. The
 * constructor shown here pins the selector to 6, so its instances always take the branch that
 * completes their Deferred.
 */
package app.dispatch

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.e2_2
import coroutines.sync.Deferred
import async.DeferredContext
import checks.Checks
import com.zalledex.beebook.jscore.JsCoreInstance
import com.zalledex.beebook.jscore.JsCorePlugin
import com.zalledex.beebook.jscore.JsCoreRegistry
import com.cyreno.atom.ui.router.Route
import com.cyreno.atom.webkit.plugins.CallbackEntry
import com.cyreno.atom.webkit.plugins.PipelineMessageCenter
import com.cyreno.atom.webkit.plugins.SwitchablePlugin
import com.cyreno.atom.webkit.plugins.TimerPlugin
import com.cyreno.webappkit.plugins.BluetoothAdapterStatePlugin
import app.util2.CommonUtils
import db.DatabaseHandle
import descriptors.ClassDescriptor
import descriptors.EncoderImpl
import app.serial.PolymorphicKind
import app.serial.SerialDescriptor
import di.ModuleHolder
import serialization.DatabaseSession
import dimodule.UtilsKt
import font.FontLoader
import fonts.Type
import font.TypefaceRequest
import functions.Action
import functions.Provider
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlinx.coroutines.Job
import lang.Unit
import app.localization.ItemWrapper
import app.localization.LocalizationManager
import app.navigation.RouterDelegate
import savedstate.NavigationTypes
import serializers.KClassKey
import app.core.EnumDescriptor
import app.core.ObjectDescriptor
import app.core.StringKeys
import app.core.TripleSerializer
import sync.CacheLock
import webapi.WebViewProvider
import webapi.WebViewProviderImpl
import app.webbridge.WebViewBridge
import webview.WebViewBridgeBase
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * One-argument function whose behaviour is selected by [switching_field];
 * [receiver] is the object the selected behaviour works on.
 */
class DispatchFunction : Action {
    // The properties and the first constructor are in DispatchFunction.kt.

    constructor(deferred: Deferred, context: DeferredContext) {
        // Fixed to 6, so invoke always takes the branch that completes this Deferred; the context
        // argument is not stored.
        this.switching_field = 6
        this.receiver = deferred
    }

    override fun invoke(obj: Any?): Any? {
        return when (switching_field) {
            // Comparing by identity with the receiver lets a collection that holds itself print a
            // marker instead of calling its own toString again; a null element prints as "null".
            0 -> if (obj === receiver as BaseCollection?) "(this Collection)" else obj.toString()
            1 -> {
                val map = receiver as ImmutableSet?
                val entry = obj as Map.Entry<*, *>
                val sb = StringBuilder()
                val key = entry.key
                // Each side of the entry is checked on its own, so an entry ("a", 1) renders as
                // "a=1" and an entry whose value is the map itself renders as "a=(this Map)".
                val sb2 = sb.append(if (key === map) "(this Map)" else key.toString()).append('=')
                val value = entry.value
                sb2.append(if (value !== map) value.toString() else "(this Map)").toString()
            }
            2 -> {
                (receiver as androidx.compose.runtime.z_2).c(obj)
                Unit.INSTANCE
            }
            3 -> {
                val recomposer = receiver as Recomposer
                val th = obj as Throwable?
                val cancellationException = CancellationException("Recomposer effect job completed")
                cancellationException.initCause(th)
                // The job check and both state changes run while holding the monitor of
                // recomposer.b, so they happen as one step for other code that synchronizes on it.
                synchronized(recomposer.b) {
                    val job: Job? = recomposer.c
                    // With a job present, the state goes to ShuttingDown first, the job is
                    // cancelled with the exception, q is cleared and a completion handler built
                    // from the recomposer and the original throwable is attached; without one, the
                    // exception is kept in d and the state goes straight to ShutDown.
                    if (job != null) {
                        recomposer.t.j(Recomposer.State.ShuttingDown)
                        job.cancel(cancellationException)
                        recomposer.q = null
                        job.invokeOnCompletion(e2_2(1, recomposer, th))
                    } else {
                        recomposer.d = cancellationException
                        recomposer.t.j(Recomposer.State.ShutDown)
                    }
                }
                Unit.INSTANCE
            }
            4 -> {
                val observer = receiver as androidx.compose.runtime.snapshots.a0_2
                synchronized(observer.g) {
                    // Both !! checks throw NullPointerException if i or its b is null, so this
                    // branch may only run once those are set.
                    val scopeMap = observer.i!!
                    val scope = scopeMap.b!!
                    val token = scopeMap.d
                    var readMap = scopeMap.c
                    // Created lazily: the first call that finds c empty makes a new map, stores it
                    // in c and passes it with the scope to f.m, and later calls reuse the stored
                    // map.
                    if (readMap == null) {
                        readMap = androidx.collection.o0_2()
                        scopeMap.c = readMap
                        scopeMap.f.m(scope, readMap)
                    }
                    // The argument is then recorded together with the current token, the scope and
                    // the map, still inside the lock.
                    scopeMap.c(obj, token, scope, readMap)
                }
                Unit.INSTANCE
            }
            5 -> {
                (receiver as androidx.room.x_2).g = obj as DatabaseHandle
                Unit.INSTANCE
            }
            6 -> {
                (receiver as Deferred).complete(null)
                Unit.INSTANCE
            }
            7 -> {
                val kClassKey = receiver as KClassKey
                val encoderImpl = obj as EncoderImpl
                // Two elements are declared in order: "type" with the shared type key descriptor,
                // then "value" with a polymorphic descriptor named after the base class; a base
                // class with simple name Shape yields "kotlinx.serialization.Polymorphic<Shape>",
                // and one with no simple name yields "kotlinx.serialization.Polymorphic<null>".
                val typeDescriptor = StringKeys.typeKey
                val annotations = PaymentResult.INSTANCE
                encoderImpl.encodeElement("type", typeDescriptor, annotations)
                encoderImpl.encodeElement(
                    "value",
                    CommonUtils.createSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + kClassKey.baseClass.simpleName + ">",
                        PolymorphicKind.INSTANCE,
                        arrayOf<SerialDescriptor>()
                    ),
                    annotations
                )
                // The class-level annotations come from the receiver and are set only after both
                // elements are declared.
                encoderImpl.annotations = kClassKey.annotations
                Unit.INSTANCE
            }
            8 -> {
                (receiver as coil3.disk.f_2).l = true
                Unit.INSTANCE
            }
            // Branches 9, 10, 11, 13, 14 and 15 are in DispatchFunction.kt.
            12 -> {
                val ids = receiver as ArrayList<Any?>
                // Each id is removed from PipelineMessageCenter.entries, and an id with no entry
                // is simply passed over; the receiver list is emptied afterwards, so a later call
                // starts from an empty list.
                for (id in CollectionTransforms.toList(ids) as List<String>) {
                    val entries = PipelineMessageCenter.entries
                    if (entries.remove(id) as CallbackEntry? != null) {
                        entries.size
                    }
                }
                ids.clear()
                Unit.INSTANCE
            }
            16 -> {
                val classDescriptor = receiver as ClassDescriptor
                val intValue = obj as Int
                // Renders element intValue as "name: serial name", so element 0 named id whose
                // descriptor's serialName() is kotlin.Int gives "id: kotlin.Int"; an index outside
                // the element names or descriptors throws.
                classDescriptor.elementNames[intValue] + ": " + classDescriptor.elementDescriptors[intValue].serialName()
            }
            17 -> {
                val objectDescriptor = receiver as ObjectDescriptor
                val encoderImpl = obj as EncoderImpl
                encoderImpl.annotations = objectDescriptor.classAnnotations as PaymentResult
                Unit.INSTANCE
            }
            18 -> {
                val enumDescriptor = receiver as EnumDescriptor
                val intValue = obj as Int
                // Same format as branch 16, but the element descriptor comes from
                // getElementDescriptor, so the enum's own lookup decides what is shown after the
                // colon.
                enumDescriptor.elementNames[intValue] + ": " + enumDescriptor.getElementDescriptor(intValue).serialName()
            }
            19 -> {
                val tripleSerializer = receiver as TripleSerializer
                val encoderImpl = obj as EncoderImpl
                val descriptor = tripleSerializer.firstSerializer.descriptor
                val annotations = PaymentResult.INSTANCE
                // The three elements are added as first, second and third, each with its own
                // serializer's descriptor and the same PaymentResult.INSTANCE annotations value.
                encoderImpl.encodeElement("first", descriptor, annotations)
                encoderImpl.encodeElement("second", tripleSerializer.secondSerializer.descriptor, annotations)
                encoderImpl.encodeElement("third", tripleSerializer.thirdSerializer.descriptor, annotations)
                Unit.INSTANCE
            }
            20 -> TypeReference.a(receiver as TypeReference, obj as KTypeProjection)
            21 -> {
                val webViewBridge: WebViewBridgeBase = receiver as WebViewBridge
                val moduleHolder = obj as ModuleHolder
                val current = moduleHolder.modules
                val registration = DatabaseSession()
                // The provider wraps the bridge's current WebView; if webViewRef.get() gives null,
                // the cast to WebView throws before anything is registered.
                registration.register(WebViewProvider::class, WebViewProviderImpl(webViewBridge.webViewRef.get() as WebView))
                // The registration's six parts are copied into a new DatabaseSession, which is the
                // bridge module merged below.
                val bridgeModule = DatabaseSession(
                    registration.types, registration.factories, registration.instances,
                    registration.qualifiers, registration.properties, registration.flags
                )
                UtilsKt.defaultModule
                // The current modules are copied in first and the bridge module second into a
                // fresh session, whose parts then form a new object assigned to
                // moduleHolder.modules.
                val merged = DatabaseSession()
                current.copyInto(merged)
                bridgeModule.copyInto(merged)
                moduleHolder.modules = DatabaseSession(
                    merged.types, merged.factories, merged.instances,
                    merged.qualifiers, merged.properties, merged.flags
                )
                Unit.INSTANCE
            }
            // Branch 22 is in DispatchFunction.kt.
            23 -> {
                val fontLoader = receiver as FontLoader
                val typefaceRequest = obj as TypefaceRequest
                val fontWeight = typefaceRequest.fontWeight
                val fontStyle = typefaceRequest.fontStyle
                val fontSynthesis = typefaceRequest.fontSynthesis
                val resourceLoaderCacheKey = typefaceRequest.resourceLoaderCacheKey
                // The key is rebuilt with its first argument set to null and weight, style,
                // synthesis and cache key kept, so the lookup, the load and the store below all
                // use this one key.
                val typefaceRequest2 = TypefaceRequest(null, fontWeight, fontStyle, fontSynthesis, resourceLoaderCacheKey)
                val loadedFontCache = fontLoader.fontCache
                val loadFont = e2_2(13, fontLoader, typefaceRequest2)
                // A cacheable Type already held for the key ends the whole invoke with its result;
                // a non-cacheable one is passed to c and loading goes ahead.
                synchronized(loadedFontCache.lock as CacheLock) {
                    val cached = (loadedFontCache.entries as androidx.collection.d0_2).a(typefaceRequest2) as Type?
                    if (cached != null) {
                        if (cached.cacheable) {
                            return cached.result
                        }
                        (loadedFontCache.entries as androidx.collection.d0_2).c(typefaceRequest2)
                    }
                }
                // Loading runs outside the lock, so a slow load does not block other lookups; any
                // Exception is rethrown as IllegalStateException with the original as its cause.
                val loaded = try {
                    loadFont.invoke(e2_2(14, loadedFontCache, typefaceRequest2)) as Type
                } catch (e: Exception) {
                    throw IllegalStateException("Could not load font", e)
                }
                synchronized(loadedFontCache.lock as CacheLock) {
                    // Checked again under the lock because another call may have stored a result
                    // while this one loaded; an entry already stored is kept, and non-cacheable
                    // results are returned without being stored.
                    if ((loadedFontCache.entries as androidx.collection.d0_2).a(typefaceRequest2) == null && loaded.cacheable) {
                        (loadedFontCache.entries as androidx.collection.d0_2).b(typefaceRequest2, loaded)
                    }
                }
                loaded.result
            }
            // The argument is ignored; the provider's own value is returned.
            24 -> (receiver as Provider).invoke()
            else -> (receiver as androidx.compose.runtime.snapshots.a_2).invoke(obj as Route)
        }
    }
}
