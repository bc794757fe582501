/* Stand-in for the KvPref library (com.lzx.pref), which Maven Central does not serve. */
package com.lzx.pref

import java.lang.reflect.Type

interface Serializer {
    fun serializeToJson(value: Any?): String?

    fun deserializeFromJson(json: String?, type: Type): Any?
}
