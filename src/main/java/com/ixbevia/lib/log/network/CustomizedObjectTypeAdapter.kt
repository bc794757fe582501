/*
 * read walks one JSON value recursively. Arrays become ArrayList, objects become LinkedTreeMap,
 * which keeps key order, and strings, booleans and nulls are returned as read. A number is read as
 * its literal text so that its Kotlin type can be chosen from the characters it contains. Any
 * other token throws IllegalStateException.
 */
package com.ixbevia.lib.log.network

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * Reads JSON into plain maps and lists like Gson's ObjectTypeAdapter, but keeps whole numbers as
 * Long (or Int when they fit) instead of turning every number into Double, so 3 stays 3 and not
 * 3.0. Writing is left to Gson.
 */
internal class CustomizedObjectTypeAdapter : TypeAdapter<Any?>() {

    /**
     * Taken from a new default Gson, so writing ignores every setting of the Gson that uses this
     * adapter.
     */
    private val delegate: TypeAdapter<Any> = Gson().getAdapter(Any::class.java)

    override fun write(out: JsonWriter, value: Any?) {
        delegate.write(out, value)
    }

    override fun read(reader: JsonReader): Any? {
        return when (reader.peek()) {
            JsonToken.BEGIN_ARRAY -> {
                val list = ArrayList<Any?>()
                reader.beginArray()
                while (reader.hasNext()) {
                    list.add(read(reader))
                }
                reader.endArray()
                list
            }

            JsonToken.BEGIN_OBJECT -> {
                val map = LinkedTreeMap<String, Any?>()
                reader.beginObject()
                while (reader.hasNext()) {
                    // With a repeated key, the later value overwrites the earlier one.
                    map[reader.nextName()] = read(reader)
                }
                reader.endObject()
                map
            }

            JsonToken.STRING -> reader.nextString()

            JsonToken.NUMBER -> {
                val text = reader.nextString()
                // Any '.', 'e' or 'E' gives a Double: "3.0" reads as 3.0 and "1e3" as 1000.0.
                if (text.contains('.') || text.contains('e') || text.contains('E')) {
                    text.toDouble()
                } else {
                    // "42" becomes Int 42 and "3000000000" becomes Long. "99999999999999999999"
                    // overflows Long, so toLongOrNull returns null and the value falls back to the
                    // Double 1.0E20.
                    val value = text.toLongOrNull()
                    when {
                        value == null -> text.toDouble()
                        value in Int.MIN_VALUE..Int.MAX_VALUE -> value.toInt()
                        else -> value
                    }
                }
            }

            JsonToken.BOOLEAN -> reader.nextBoolean()

            JsonToken.NULL -> {
                reader.nextNull()
                null
            }

            else -> throw IllegalStateException("Unexpected token ${reader.peek()}")
        }
    }
}
