/*
 * One relation text links two roles, with checks for fill state.
 */
package com.ixbevia.coslove.bean

data class CreateGroupRelationship(
    var relation: String? = null,  // 关系文字
    var role: String? = null, //角色1
    var subRole: String? = null //角色2
) {
    fun isComplete(): Boolean {
        // A role counts as set whenever it is non-null, even if empty.
        return !relation.isNullOrEmpty() && role != null && subRole != null
    }

    fun isEmpty(): Boolean {
        return relation.isNullOrEmpty() && role == null && subRole == null
    }
}
