/*
 * Result of a group chat entry check: whether entry passes, the member level required, and the
 * rejection type.
 */
package com.ixbevia.coslove.bean

data class CheckGroupLimitInfo(
        var isPass: Boolean? = null,// 能否正常进入群聊
        var needMemberLevel: Int = 1, //需要的会员等级
        var rejectType: Int = 1 //拒绝类型
) {

}
