/*
 * Collection helpers. They find the first or last matching element together with its index, find
 * the first matching map entry, and cut a list into consecutive chunks of a fixed size.
 */
package com.ixbevia.coslove.utils.kt

inline fun <T> Iterable<T>.findWithIndex(predicate: (T) -> Boolean) : Pair<Int, T>?{
    var index = -1
    var result: T? = null
    // return@loop leaves the run block, so iteration stops at the first match.
    run loop@{
        this.forEachIndexed { i, item ->
            if (predicate(item)) {
                index = i
                result = item
                return@loop
            }
        }
    }
    // The index, not result, marks a hit, so a matching null element is still returned as (i,
    // null).
    return if (index == -1) null
    else index to result as T
}

inline fun <T> List<T>.findLastWithIndex(predicate: (T) -> Boolean) : Pair<Int, T>?{
    for (index in indices.reversed()) {
        val element = get(index)
        if (predicate(element)){
            return index to element
        }
    }
    return null
}

inline fun <K, V> Map<out K, V>.anyMap(predicate: (Map.Entry<K, V>) -> Boolean) : Pair<K, V>?{
    if(this.isEmpty()) return null
    // The first matching entry is taken in the map's own iteration order.
    for (element in this) if (predicate(element)) return element.key to element.value
    return null
}

/**
 * 列表按length切割
 * @param splitItemNum 切割列表的实际长度
 */
fun <T> List<T>.splitList(splitItemNum: Int): List<List<T>>{
    val result = mutableListOf<List<T>>()
    if (splitItemNum <= 0) return result //每划分后的集合长度必须要大于0
    if (this.size <= splitItemNum) {//如果原有集合的长度小于等于每划分后的集合长度
        result.add(this)       //直接返回原有集合
    } else {
        // Ceiling division gives the chunk count. For example, size 10 and size 3 make 4 chunks:
        // [0,3), [3,6), [6,9) and [9,10). The last chunk holds the remainder.
        val splitNum = if (this.size % splitItemNum == 0) this.size / splitItemNum else this.size / splitItemNum + 1
        for (i in 0 until splitNum) result.add(
            if(i < splitNum - 1) this.subList(i * splitItemNum, (i + 1) * splitItemNum)
            else this.subList(i * splitItemNum, this.size)
        )
    }
    return result
}

/**
 * 列表按length切割
 * 平均分配 【尾部的集合包含剩余的元素】
 * @param splitItemNum 切割列表的固定长度
 */
fun <T> List<T>.averageAssignFixLength(splitItemNum: Int): List<List<T>>{
    val result = arrayListOf<List<T>>()
    // Unlike splitList, an empty list gives no chunks here. splitList with a positive size returns
    // a list holding the empty list. Chunks are subList views of the receiver.
    if (this.isEmpty() || splitItemNum <= 0) return result //每划分后的集合长度必须要大于0
    if (this.size <= splitItemNum) {//如果原有集合的长度小于等于每划分后的集合长度
        result.add(this)       //直接返回原有集合
    } else {
        val splitNum = if (this.size % splitItemNum == 0) this.size / splitItemNum else this.size / splitItemNum + 1
        for (i in 0 until splitNum) result.add(
            if(i < splitNum - 1) this.subList(i * splitItemNum, (i + 1) * splitItemNum)
            else this.subList(i * splitItemNum, this.size)
        )
    }
    return result
}
