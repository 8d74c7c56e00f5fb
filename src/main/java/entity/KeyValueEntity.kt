package entity

import storage.KeyValueNamespaceOperation

/** One stored value; its id joins the namespace and the key. */
data class KeyValueEntity(
    @JvmField val key: KeyValueId,
    @JvmField val namespace: String,
    @JvmField val value: String,
) {
    companion object {
        @JvmStatic
        fun makeId(namespace: String, key: String): KeyValueId =
            KeyValueId(KeyValueNamespaceOperation(namespace, 2).invoke(key) as String)
    }
}

data class KeyValueId(@JvmField val id: String)
