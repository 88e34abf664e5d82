/*
 * Holds string-keyed values in a concurrent map, written only through set.
 */
package app.props

import java.util.concurrent.ConcurrentHashMap

data class Properties(
    private val data: MutableMap<String, Any> = ConcurrentHashMap()
) {
    fun <T> set(key: String, value: T) {
        data[key] = value as Any
    }
}
