/*
 * Finds the ChatRoomAdapter for a stored row type by asking registered factories in the order they
 * were added and taking the first one that returns without throwing. Each result is cached per
 * type, so a factory added after a type was first resolved is never asked about that type.
 */
package com.ixbevia.coslove.manager.db.adapter

import java.lang.reflect.Type

class ChatRoomAdapterResolver {

    private data class AdapterKey(val type: Type) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as AdapterKey
            return type == other.type
        }

        override fun hashCode(): Int {
            val result = type.hashCode()
            return result * 31
        }
    }

    private val adapterFactories: MutableList<ChatRoomAdapter.Factory> =
        ArrayList()

    private val adapterCache: MutableMap<AdapterKey, ChatRoomAdapter<Any>> =
        LinkedHashMap()

    fun addAdapterFactory(factory: ChatRoomAdapter.Factory) {
        adapterFactories.add(factory)
    }

    @Suppress("UNCHECKED_CAST")
    fun resolve(type: Type): ChatRoomAdapter<Any> {
        val key = AdapterKey(type)
        // Cache hit: the adapter resolved first is reused for every later call with an equal Type.
        if (adapterCache.containsKey(key)) return adapterCache[key]!!
        val adapter = findAdapter(type)
        adapterCache[key] = adapter
        return adapter
    }

    @Suppress("UNCHECKED_CAST")
    private fun findAdapter(type: Type): ChatRoomAdapter<Any> {
        for (factory in adapterFactories) {
            try {
                // A factory declines a type by throwing, and any Throwable moves on to the next
                // factory; if none accepts, the exception below is thrown on every call for that
                // type.
                return factory.create(type) as ChatRoomAdapter<Any>
            } catch (throwable: Throwable) {
                // this factory does not handle the type, try the next one
            }
        }
        throw IllegalStateException("Cannot resolve ChatRoomAdapter for type: $type")
    }
}
