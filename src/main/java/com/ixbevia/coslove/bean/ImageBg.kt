package com.ixbevia.coslove.bean

import com.ixbevia.coslove.manager.UserManager

data class ImageBg(
    var backgroundId: String? = null,
    var imgUrl: String? = null,//背景图片
    var maskImgUrl: String? = null,//背景遮罩图片
    val isSelected: Boolean? = null,//选中情况
    val itemType: Int = 0,//当前的类型 0选择图片上传或更换图片，1选区背景类型
    var status: Int = 2, //0 开发中；  1 开发中；2 可用未下载 3需要会员

    /**
     * 消耗的烧烤币数量
     */
    val stone: Int = 0,
    val albumId: String? = null,
    val bgTagId: Int? = null //背景分类 0默认 1卡片 2相册
) {
    //0 开发中；  1 开发中；2 可用未下载 3需要会员
    fun isLock(): Boolean {
        // Locked when status is 0 or 1, or when status is 3 and the user is not a member; status 2
        // is never locked.
        return status == 0 || status == 1 || (status == 3 && !UserManager.getInstance().isMember())
    }

    /**
     * True for status 3 whatever the user's membership, unlike isLock.
     */
    fun needMember(): Boolean {
        return status == 3
    }
}
