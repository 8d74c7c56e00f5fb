/*
 * Turns bridge calls into storage coroutines. A PluginDispatcher is a function object whose caseId
 * chooses how the untyped argument is unpacked and which storage task is launched on the host's
 * scope. Every case casts its arguments, starts the work asynchronously and returns Unit at once.
 * Results reach JavaScript only through the JsCallback.
 */
package com.cyreno.atom.webkit.plugins

import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsRequest
import bridge.model.JsCallback
import kotlinx.coroutines.launch

// Each caseId handles one storage bridge method.
internal class PluginDispatcher(val host: LocalStoragePlugin, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(args: Any?): Any? {
        // caseId 0 takes four arguments, while 1 and 2 take three. Case 3, case 4 and every other
        // value take two, so a caseId outside 0..4 runs the dump case.
        when (caseId) {
            // A failed cast here throws out of invoke to the bridge caller before any coroutine
            // starts, and the callback gets no reply.
            0 -> { val (rawKey, rawValue, rawNamespace, rawCallback) = (args as Args4<*, *, *, *>)
                val key = rawKey as String
                val value = rawValue as String
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                // The argument order is key, value, namespace, while setStorageItemTask passes
                // value first to putKeyValue.
                host.scope.launch { setStorageItemTask(key, value, namespace, callback) }
                return Unit;
            }
            1 -> { val (rawKey, rawNamespace, rawCallback) = (args as Args3<*, *, *>)
                val key = rawKey as String
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { GetStorageItem(key, namespace, callback)() }
                return Unit;
            }
            2 -> { val (rawKey, rawNamespace, rawCallback) = (args as Args3<*, *, *>)
                val key = rawKey as String
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { RemoveStorageItem(key, namespace, callback)() }
                return Unit;
            }
            3 -> { val (rawNamespace, rawCallback) = (args as JsRequest<*, *>)
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { ClearStorageNamespace(namespace, callback)() }
                return Unit;
            }
            4 -> { val (rawNamespace, rawCallback) = (args as JsRequest<*, *>)
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { GetStorageKeys(namespace, callback)() }
                return Unit;
            }
            else -> { val (rawNamespace, rawCallback) = (args as JsRequest<*, *>)
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                // This case passes a StorageDumpLambda object itself as the coroutine block, where
                // the other cases call a task inside a lambda.
                host.scope.launch(block = StorageDumpLambda(namespace, callback))
                return Unit;
            }
        }
    }
}

// The bridge's argument classes are not data classes; these let the cases above (and, for Args3, the
// invokeCallbackTask/invokePluginTask wrappers) destructure them.
private operator fun Args4<*, *, *, *>.component1() = first
private operator fun Args4<*, *, *, *>.component2() = second
private operator fun Args4<*, *, *, *>.component3() = third
private operator fun Args4<*, *, *, *>.component4() = fourth
/**
 * Only the Args3 components are internal. The Args4 and JsRequest ones stay private to this file.
 */
internal operator fun Args3<*, *, *>.component1() = first
internal operator fun Args3<*, *, *>.component2() = second
internal operator fun Args3<*, *, *>.component3() = third
private operator fun JsRequest<*, *>.component1() = first
private operator fun JsRequest<*, *>.component2() = second
