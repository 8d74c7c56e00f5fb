/*
 * Holds several small lambdas in one class: invoke switches on a, takes its captured values from b
 * and c, and takes the call's own argument as arg. Kind 0 removes a waiting continuation from a
 * queue, kind 1 builds a d_2 with a fresh id, and kind 2 cancels an OkHttp call. Kinds 3 to 6 each
 * register one singleton definition into a dependency module. They all follow the same sequence;
 * only the instance behind the provider, the declared class and the number given to
 * InstanceProvider differ.
 */
package androidx.compose.runtime

import android.content.Context
import androidx.compose.runtime.snapshots.d_2
import androidx.compose.runtime.snapshots.p_2
import androidx.compose.runtime.snapshots.s_2
import bindings.DefinitionBindings
import com.zalledex.beebook.App
import com.zalledex.beebook.AppLifecycle
import com.zalledex.beebook.DataCryptor
import com.zalledex.beebook.DeviceInfo
import com.zalledex.beebook.InstanceProvider
import com.zalledex.beebook.jscore.CheckedStringPluginHandler
import com.zalledex.beebook.jscore.JsCallNoArgPlugin
import com.zalledex.beebook.jscore.JsCallNoArgPluginList
import com.zalledex.beebook.jscore.JsCallStringPlugin
import com.zalledex.beebook.jscore.JsCallStringPluginChecked
import com.zalledex.beebook.jscore.NoArgPluginHandler
import com.zalledex.beebook.jscore.NoArgPluginListHandler
import com.zalledex.beebook.jscore.ScriptPromiseContinuation
import com.zalledex.beebook.jscore.ScriptPromiseHandler
import com.zalledex.beebook.jscore.StringPluginHandler
import definitions.DefinitionKind
import definitions.InstanceDefinition
import factories.SingletonInstanceFactory
import java.io.IOException
import app.webbridge.WebViewBridge2
import bridge.model.Args1
import bridge.model.Args3
import bridge.model.JsRequest
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import modules.DependencyModule
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import okhttp3.internal.connection.RealCall
import registries.ScopeCatalog
import waiters.ContinuationQueue

/**
 * Shared implementation of several small callbacks; [a] selects which one [invoke] runs,
 * [b] and [c] carry the captured values. As an OkHttp [Callback] it resumes the
 * continuation held in [c].
 */
class a1_2(
    val a: Int,
    val b: Any?,
    val c: Any?,
) : (Any?) -> Any?, Callback {

    override fun invoke(arg: Any?): Any? = when (a) {
        0 -> {
            val queue = b as ContinuationQueue
            val lock = queue.lock
            val continuation = c as CancellableContinuation<*>
            // The removal runs under the queue's own lock, so it cannot interleave with other code
            // that changes the list under that lock. Removing a continuation that is already gone
            // leaves the list unchanged.
            synchronized(lock) {
                (queue.continuations as ArrayList<Any?>).remove(continuation)
            }
            Unit
        }

        1 -> {
            val invalid = arg as p_2
            // Ids come from the shared counter s_2.e, which is read and advanced while holding
            // s_2.c. If the counter is 41, this call gets id 41 and leaves the counter at 42.
            val id = synchronized(s_2.c) {
                val next = s_2.e
                s_2.e = 1 + next
                next
            }
            // Either observer may be null; both are passed to d_2 as they are, together with arg
            // as its p_2.
            val readObserver = b as ((Any) -> Unit)?
            val writeObserver = c as ((Any) -> Unit)?
            d_2(id, invalid, readObserver, writeObserver)
        }

        2 -> {
            // failures while cancelling the call are ignored
            try {
                (b as RealCall).cancel()
            } catch (e: Throwable) {
            }
            // Unit is returned whether or not cancel threw.
            Unit
        }

        3 -> {
            val module = arg as DependencyModule
            // The provider wraps the App held in b. The definition binds it to the Context type in
            // the root scope, as a singleton.
            val provider = InstanceProvider(b as App, 0)
            val definition = InstanceDefinition(
                ScopeCatalog.rootScopeQualifier,
                Context::class,
                provider,
                DefinitionKind.Singleton,
                emptyList(),
            )
            val instanceFactory = SingletonInstanceFactory(definition)
            // The first primary index entry is made under the starting qualifier, before any
            // binding from c can change the definition.
            module.indexPrimaryType(instanceFactory)
            val types = c as List<*>?
            val qualifier = definition.qualifier
            // A null c skips binding and leaves the definition as it was built.
            if (types != null) {
                DefinitionBindings.bindTypes(definition, types)
            }
            // binding may change the qualifier, which needs a new primary index entry
            if (definition.qualifier != qualifier) {
                module.indexPrimaryType(instanceFactory)
            }
            // Secondary types are indexed only when there are some, and only after binding has
            // run.
            if (definition.secondaryTypes.isNotEmpty()) {
                module.indexSecondaryTypes(instanceFactory)
            }
            Unit
        }

        4 -> {
            val module = arg as DependencyModule
            // Same steps as kind 3, registering the AppLifecycle from b under its own class, with
            // provider number 1.
            val provider = InstanceProvider(b as AppLifecycle, 1)
            val definition = InstanceDefinition(
                ScopeCatalog.rootScopeQualifier,
                AppLifecycle::class,
                provider,
                DefinitionKind.Singleton,
                emptyList(),
            )
            val instanceFactory = SingletonInstanceFactory(definition)
            module.indexPrimaryType(instanceFactory)
            val types = c as List<*>?
            val qualifier = definition.qualifier
            if (types != null) {
                DefinitionBindings.bindTypes(definition, types)
            }
            if (definition.qualifier != qualifier) {
                module.indexPrimaryType(instanceFactory)
            }
            if (definition.secondaryTypes.isNotEmpty()) {
                module.indexSecondaryTypes(instanceFactory)
            }
            Unit
        }

        5 -> {
            val module = arg as DependencyModule
            // Same steps again for the DataCryptor from b, with provider number 2.
            val provider = InstanceProvider(b as DataCryptor, 2)
            val definition = InstanceDefinition(
                ScopeCatalog.rootScopeQualifier,
                DataCryptor::class,
                provider,
                DefinitionKind.Singleton,
                emptyList(),
            )
            val instanceFactory = SingletonInstanceFactory(definition)
            module.indexPrimaryType(instanceFactory)
            val types = c as List<*>?
            val qualifier = definition.qualifier
            if (types != null) {
                DefinitionBindings.bindTypes(definition, types)
            }
            if (definition.qualifier != qualifier) {
                module.indexPrimaryType(instanceFactory)
            }
            if (definition.secondaryTypes.isNotEmpty()) {
                module.indexSecondaryTypes(instanceFactory)
            }
            Unit
        }

        6 -> {
            val module = arg as DependencyModule
            // Same steps for the DeviceInfo from b, with provider number 3.
            val provider = InstanceProvider(b as DeviceInfo, 3)
            val definition = InstanceDefinition(
                ScopeCatalog.rootScopeQualifier,
                DeviceInfo::class,
                provider,
                DefinitionKind.Singleton,
                emptyList(),
            )
            val instanceFactory = SingletonInstanceFactory(definition)
            module.indexPrimaryType(instanceFactory)
            val types = c as List<*>?
            val qualifier = definition.qualifier
            if (types != null) {
                DefinitionBindings.bindTypes(definition, types)
            }
            if (definition.qualifier != qualifier) {
                module.indexPrimaryType(instanceFactory)
            }
            if (definition.secondaryTypes.isNotEmpty()) {
                module.indexSecondaryTypes(instanceFactory)
            }
            Unit
        }

        // Kinds 7-11 are in a1_2.kt.

        // Cases 12-28 and the audio session default are in a1_2.kt.
    }

    // onFailure and onResponse are in a1_2.kt.
}
