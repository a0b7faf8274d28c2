/*
 * Collects query parameters in insertion order; build copies them, so later adds leave earlier
 * results unchanged.
 */
package com.valmerix.retrofit2

/** The query parameters that every server call carries. */
class CommonParams private constructor(private val params: Map<String, String>) {
    fun toMap() = params

    class Builder {
        private val params = LinkedHashMap<String, String>()

        /**
         * Value first, then key. A repeated key keeps its first place but takes the new value.
         */
        fun add(value: String, key: String) {
            params[key] = value
        }

        fun build() = CommonParams(LinkedHashMap(params))
    }
}
