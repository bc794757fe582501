/*
 * Holds one AI group and its role list; all fields default, so no arguments are needed.
 */
package com.ixbevia.coslove.bean

data class AIGroupPanelInfo(
    var aiGroupId: String? = null,
    var belongTo: String? = null,
    var description: String? = null,
    var index: Int = 0,
    var name: String? = null,
    var tabId: String? = null,
    val alias: String? = null,
    var roleList: List<AIRoleInfo>? = null,
)
