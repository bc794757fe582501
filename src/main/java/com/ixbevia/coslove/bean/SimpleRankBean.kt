/*
 * Holds a nullable list of SimpleRank entries, and that property is read-only and starts as null.
 */
package com.ixbevia.coslove.bean

class SimpleRankBean {
    val rankingList: List<SimpleRank>? = null
}
