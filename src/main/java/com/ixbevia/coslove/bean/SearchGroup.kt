/*
 * Mutable group record with a name, description and an optional role list.
 */
package com.ixbevia.coslove.bean

data class SearchGroup(
    var aiGroupId: String? = null,
    var description: String? = null,
    var name: String? = null,
    var roleList: List<SearchRole>? = null
)
