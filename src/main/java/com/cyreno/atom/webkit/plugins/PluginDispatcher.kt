package com.cyreno.atom.webkit.plugins

import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsRequest
import bridge.model.JsCallback
import kotlinx.coroutines.launch

// Each caseId handles one storage bridge method.
class PluginDispatcher(val host: LocalStoragePlugin, val caseId: Int) : (Any?) -> Any? {
    /**
     * Returns Unit at once; the storage work runs later on host.scope, and its outcome reaches JS
     * only through the callback.
     */
    override fun invoke(args: Any?): Any? {
        // Cases 0 to 2 take a key; 3, 4 and every other caseId take only namespace and callback,
        // so an unknown id runs dumpTask.
        when (caseId) {
            // Casts run before launch, so a wrong argument type throws to the bridge caller, not
            // inside the coroutine.
            0 -> { val (rawKey, rawValue, rawNamespace, rawCallback) = (args as Args4<*, *, *, *>)
                val key = rawKey as String
                val value = rawValue as String
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { setStorageItemTask(key, value, namespace, callback) }
                return Unit;
            }
            1 -> { val (rawKey, rawNamespace, rawCallback) = (args as Args3<*, *, *>)
                val key = rawKey as String
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { getStorageItemTask(key, namespace, callback) }
                return Unit;
            }
            2 -> { val (rawKey, rawNamespace, rawCallback) = (args as Args3<*, *, *>)
                val key = rawKey as String
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { removeStorageItemTask(key, namespace, callback) }
                return Unit;
            }
            3 -> { val (rawNamespace, rawCallback) = (args as JsRequest<*, *>)
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { clearStorageNamespaceTask(namespace, callback) }
                return Unit;
            }
            4 -> { val (rawNamespace, rawCallback) = (args as JsRequest<*, *>)
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { getStorageKeysTask(namespace, callback) }
                return Unit;
            }
            else -> { val (rawNamespace, rawCallback) = (args as JsRequest<*, *>)
                val namespace = rawNamespace as String
                val callback = rawCallback as JsCallback
                host.scope.launch { dumpTask(namespace, callback) }
                return Unit;
            }
        }
    }
}
