package com.ixbevia.coslove.base.shatter

/**
 * The shatters of one manager, keyed by tag (a shatter's simple class name by default). Lookups
 * by interface also store the found shatter under the interface's simple name.
 */
class ShatterCache {
    /**
     * Keeps insertion order, so a search over the entries visits shatters in the order they were
     * added. Callers may store null under a key.
     */
    val cacheMap: MutableMap<String, Shatter?> = linkedMapOf()

    fun putShatter(shatter: Shatter) {
        // A shatter whose tag is already used replaces the earlier one under that key.
        cacheMap[shatter.tag] = shatter
    }

    fun getShatter(tag: String): Shatter? {
        return cacheMap[tag]
    }

    fun removeShatter(tag: String) {
        cacheMap.remove(tag)
    }

    fun clear() {
        cacheMap.clear()
    }

    /**
     * Finds a shatter by the simple name of [clazz]. For an interface, a miss falls back to the
     * first cached shatter implementing it, which is then cached under the interface's name.
     * A concrete class is found only under its own simple name.
     */
    fun <T> getShatter(clazz: Class<T>): T? {
        // Keys are simple names, so two classes with the same name in different packages share one
        // key.
        val name = clazz.simpleName
        val cached = cacheMap[name]
        if (cached != null) {
            // A hit of the wrong type gives null; the fallback search is not tried.
            return if (clazz.isInstance(cached)) clazz.cast(cached) else null
        }
        if (!clazz.isInterface) {
            return null
        }
        // A miss is not cached, so every failed lookup scans all entries again.
        val found = cacheMap.values.firstOrNull { clazz.isInstance(it) } ?: return null
        cacheMap[name] = found
        return clazz.cast(found)
    }

    /**
     * Both are the same lookup as getShatter(Class).
     */
    inline fun <reified T> getShatterTag(): T? = getShatter(T::class.java)

    inline fun <reified T> getShatterByClass(): T? = getShatter(T::class.java)
}

/**
 * Finds a shatter in this cache by the type argument; see [ShatterCache.getShatter].
 */
inline fun <reified T> ShatterCache.findShatter(): T? = getShatter(T::class.java)
