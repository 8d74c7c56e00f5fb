package app.config

import java.util.concurrent.ConcurrentHashMap

/**
 * The app's configuration values, each under its key object.
 */
object ConfigStore {
    private val values = ConcurrentHashMap<Any, Any>()

    @JvmStatic
    fun get(key: Any): Any? = values[key]

    @JvmStatic
    fun set(key: Any, value: Any) {
        values[key] = value
    }
}
