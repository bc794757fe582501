/* Stand-in for the KvPref library (com.lzx.pref), which Maven Central does not serve:
   one preference property holding a separate value per key. */
package com.lzx.pref.property

class DynamicKeyPref<T>(
    private val reader: (String) -> T,
    private val writer: (String, T) -> Unit
) {
    operator fun get(key: Any?): T = reader(key.toString())

    operator fun set(key: Any?, value: T) = writer(key.toString(), value)
}
