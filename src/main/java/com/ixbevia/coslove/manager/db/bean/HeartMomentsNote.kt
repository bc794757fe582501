/*
 * Holds one saved chat-message record: who sent it, to whom and for which owner, the message type,
 * media status, amount, text, image, time and sender profile, plus two flags for showing
 * animations and chapter, plot and conversation ids.
 */
package com.ixbevia.coslove.manager.db.bean

/*心动时刻 收藏*/
data class HeartMomentsNote(
    var id: Long? = null,
    var chatMsgId: String? = null,
    var fromUserId: String? = null,
    var toUserId: String? = null,
    var belongUserId: String? = null,
    var chatMsgType: Int = 0,
    var mediaStatus: Int = 0,
    var amount: Int = 0,
    var lookOverUrl: String? = null,
    var content: String? = null,//内容
    var imgUrl: String? = null,//图片
    var timestamp: Long = 0L,
    var sessionId: String? = null,
    var avatarUrl: String? = null,//头像
    var nickname: String? = null,//昵称
    var isRead: Boolean = false,
    var isVipMsg: Boolean = false,

    //显示动画
    var isShowAmountAnim: Boolean = false,
    var isShowLookOverAnim: Boolean = false,

    var chapterId: String? = null,
    var plotId: String? = null,
    var conversationId:String? = null
) {
    /**
     * Returns a new instance built only from note's fields, so the receiver's own values play no
     * part; this overload differs from the generated copy by its single HeartMomentsNote
     * parameter.
     */
    fun copy(note: HeartMomentsNote): HeartMomentsNote {
        // Arguments are positional and must keep the constructor's field order; a field added to
        // the class but not here silently takes its default.
        return HeartMomentsNote(
            note.id,
            note.chatMsgId,
            note.fromUserId,
            note.toUserId,
            note.belongUserId,
            note.chatMsgType,
            note.mediaStatus,
            note.amount,
            note.lookOverUrl,
            note.content,
            note.imgUrl,
            note.timestamp,
            note.sessionId,
            note.avatarUrl,
            note.nickname,
            note.isRead,
            note.isVipMsg,
            note.isShowAmountAnim,
            note.isShowLookOverAnim,
            note.chapterId,
            note.plotId,
            note.conversationId
        )
    }
}
