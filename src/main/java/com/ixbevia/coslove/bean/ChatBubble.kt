/*
 * Holds five nullable strings, one named bubble and four named by corner, compared and hashed
 * field by field.
 */
package com.ixbevia.coslove.bean

data class ChatBubble(
    var bubble:String?,
    var leftBottom:String?,
    var leftTop:String?,
    var rightBottom:String?,
    var rightTop:String?
) {
    // Equal only to instances of exactly the same class
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // This cast cannot throw, since the class check above passed.
        other as ChatBubble

        if (bubble != other.bubble) return false
        if (leftBottom != other.leftBottom) return false
        if (leftTop != other.leftTop) return false
        if (rightBottom != other.rightBottom) return false
        if (rightTop != other.rightTop) return false

        return true
    }

    /**
     * Folds the same five fields that equals compares with multiplier 31, a null counting as 0, so
     * equal bubbles hash alike and all-null gives 0.
     */
    override fun hashCode(): Int {
        var result = bubble?.hashCode() ?: 0
        result = 31 * result + (leftBottom?.hashCode() ?: 0)
        result = 31 * result + (leftTop?.hashCode() ?: 0)
        result = 31 * result + (rightBottom?.hashCode() ?: 0)
        result = 31 * result + (rightTop?.hashCode() ?: 0)
        return result
    }
}
