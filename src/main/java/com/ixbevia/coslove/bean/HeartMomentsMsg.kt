package com.ixbevia.coslove.bean

/**
 *@description: 心动时刻消息会话消息 视图
 */
data class HeartMomentsMsg (

    //主键ID
    var id: Long? = null,
    //消息id
    var chatMsgId: String? = null,
    //消息角色
    var role: String? = null,
    //发送者id
    var fromUserId: String? = null,
    //接收者id
    var toUserId: String? = null,
    //所属用户id
    var belongUserId: String? = null,
    //消息类型
    var chatMsgType: Int = 0,
    //会话id
    var sessionId: String? = null,
    //消息内容
    var content: String? = null,
    //图片地址
    var imgUrl: String? = null,
    //状态
    var mediaStatus: Int = 0,
    //红宝石消耗数量
    var amount: Int = 0,
    //是否需要展示红宝石数量动画
    var isShowAmountAnim: Boolean = false,
    //「立即查看」按钮事件
    var lookOverUrl: String? = null,
    //是否展示红宝石Icon 表情
    var isShowStoneBtn: Boolean = false,
    //是否展示「立即查看」按钮
    var isShowLookOverBtn: Boolean = true,
    //是否展示「立即查看」按钮动画
    var isShowLookOverAnim: Boolean = false,
    //消息是否已读
    var isRead: Boolean = false,
    //创建时间
    var timestamp: Long = 0,
    //消息更新状态
    var state: Int = 0,
    //用户头像
    var avatarUrl: String? = null,
    //用户昵称
    var nickname: String? = null,
    //角色是否在输入中
    var isInputIng: Boolean = false,
    //是否是vip消息
    var isVipMsg: Boolean = false,
    //是否已经观看完成过一轮
    var isFinishTheater: Boolean = false,
    //章节id
    var chapterId: String? = null,
    //情节id
    var plotId: String? = null,
    //会话id
    var conversationId: String? = null,
    //自动跳转下一个会话
    var autoJumpNextCon: Boolean = true,
)
