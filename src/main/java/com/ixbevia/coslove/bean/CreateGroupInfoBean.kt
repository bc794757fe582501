/*
 * Gathers a group draft: its text fields, four lists that start empty and can be edited, and
 * settings for visibility, anonymity and republishing.
 */
package com.ixbevia.coslove.bean

data class CreateGroupInfoBean(
    var avatarUrl: String? = null,
    var description: String? = null,
    var name: String? = null,
    var memberId: String? = null,
    val relationshipList: MutableList<CreateGroupRelationship> = mutableListOf(),
    val roleList: MutableList<CreateGroupRole> = mutableListOf(),
    val startWordList: MutableList<CreateGroupStartWord> = mutableListOf(),
    val supplementList: MutableList<CreateGroupSupplement> = mutableListOf(),
    var visible: Int = 1,  //1 喜欢是否公开  2设为私密
    var anonymousStatus:Int = 2, //1 开启 2不开启
    var canRepublish:Boolean = false, // 设置界面的可转发状态
) {
    fun isEmpty(): Boolean {
        // True only when the text is blank, every list is empty and visible is 1; a lone
        // supplement passing isMeButEmpty also counts as empty, and memberId, anonymousStatus and
        // canRepublish are ignored.
        return  avatarUrl.isNullOrEmpty() && description.isNullOrEmpty() && name.isNullOrEmpty() && relationshipList.isEmpty() && roleList.isEmpty() && startWordList.isEmpty() && (supplementList.isEmpty() || (supplementList.size == 1 && supplementList.get(0).isMeButEmpty())) && visible == 1
    }
}
