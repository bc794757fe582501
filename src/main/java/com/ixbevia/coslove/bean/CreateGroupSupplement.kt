/*
 * Holds names and a role for one entry, with fill-state checks.
 */
package com.ixbevia.coslove.bean

data class CreateGroupSupplement(var callName: String? = null, var role: String? = null, var roleWrap: String? = null){

    /**
     * Any non-null roleWrap counts here, even an empty string.
     */
    fun isComplete() = role != null && (roleWrap != null || callName != null)

    fun isEmpty() = callName.isNullOrEmpty() && roleWrap.isNullOrEmpty()

    fun isMeButEmpty() = role == "0" && roleWrap.isNullOrEmpty() && callName.isNullOrEmpty()
}
