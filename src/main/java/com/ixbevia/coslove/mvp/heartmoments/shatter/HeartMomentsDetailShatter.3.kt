package com.ixbevia.coslove.mvp.heartmoments.shatter

import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.mvp.heartheater.shatter.ProgressShatter
import com.ixbevia.coslove.mvp.heartmoments.HeartMomentsMsgManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.isMe
import com.ixbevia.coslove.utils.kt.orDef

class HeartMomentsDetailShatter:Shatter() {
    /**
     * Routes a conversation item by its type to the matching message shatter,
     * then saves progress for it (except for option items).
     */
    private fun handlerConversation(conversation: ConversationBean) {
        // The novel id comes from saved shatter data and may be null; it is passed through
        // unchanged to the message manager.
        val novelId = getSaveData("novelId") as String?
        KLog.i("对话式","处理对话 = $conversation")
        // Unlisted types fall through without inserting or jumping, but still reach the progress
        // save below.
        when (conversation?.type) {
            // narration
            1 -> {
                HeartMomentsMsgManager.insertNarrationMsg(novelId, conversation)

            }
            // text
            2 -> {
                when (conversation?.characterType) {
                    // Character type 1 goes to the bottom send list instead of the chat list, so
                    // these lines are offered for sending rather than inserted directly.
                    1 -> {
                        var shatter:HeartMomentsBottomShatter?
                        if (fragment==null){
                            shatter=shatterManager
                                ?.shatterCache?.getShatter(
                                    HeartMomentsBottomShatter::class.java.simpleName
                                ) as? HeartMomentsBottomShatter
                        }else{
                            shatter=shatterManagerFragment
                                ?.shatterCache?.getShatter(
                                    HeartMomentsBottomShatter::class.java.simpleName
                                ) as? HeartMomentsBottomShatter
                        }
                        shatter?.refreshSendMsgList(conversation)
                    }
                    else -> {
                        var shatter:HeartMomentsRecycleViewShatter?
                        if (fragment==null){
                            shatter=shatterManager
                                ?.shatterCache?.getShatter(
                                    HeartMomentsRecycleViewShatter::class.java.simpleName
                                ) as? HeartMomentsRecycleViewShatter
                        }else{
                            shatter=shatterManagerFragment
                                ?.shatterCache?.getShatter(
                                    HeartMomentsRecycleViewShatter::class.java.simpleName
                                ) as? HeartMomentsRecycleViewShatter
                        }
                        // The typing indicator shows when the last message in the list came from
                        // the current user, or when this text is longer than 15 characters; a null
                        // length counts through orDef, so a missing content never triggers it
                        // alone.
                        var isShowInputIng=shatter?.lastMsg?.fromUserId.isMe()||conversation?.contentObj?.content?.length.orDef()>15
                        val conversationId = conversation?.conversationId
                        val currChapter = getCurrChapter()
                        // The first conversation of the current chapter always shows the typing
                        // indicator, whatever the check above decided.
                        if (conversationId ==currChapter?.firstConversationId){
                            isShowInputIng=true
                        }
                        HeartMomentsMsgManager.insertConversationTextMsg(novelId, conversation, isShowInputIng)
                    }
                }
            }
            // Types 3, 4, 7 and 8 insert nothing and move straight on to the next conversation,
            // yet still save progress below.
            3 -> {
                jumpNextConversation(null)
            }
            4 -> {
                jumpNextConversation(null)
            }
            // options
            5 -> {
                var shatter:HeartMomentsBottomShatter?
                if (fragment==null){
                    shatter=shatterManager
                        ?.shatterCache?.getShatter(
                            HeartMomentsBottomShatter::class.java.simpleName
                        ) as? HeartMomentsBottomShatter
                }else{
                    shatter=shatterManagerFragment
                        ?.shatterCache?.getShatter(
                            HeartMomentsBottomShatter::class.java.simpleName
                        ) as? HeartMomentsBottomShatter
                }
                shatter?.refreshSendMsgList(conversation)

            }
            // image
            6 -> {
                var shatter:HeartMomentsRecycleViewShatter?
                if (fragment==null){
                    shatter=shatterManager
                        ?.shatterCache?.getShatter(
                            HeartMomentsRecycleViewShatter::class.java.simpleName
                        ) as? HeartMomentsRecycleViewShatter
                }else{
                    shatter=shatterManagerFragment
                        ?.shatterCache?.getShatter(
                            HeartMomentsRecycleViewShatter::class.java.simpleName
                        ) as? HeartMomentsRecycleViewShatter
                }
                // Same typing-indicator rule as for text items, applied to image items.
                var isShowInputIng=shatter?.lastMsg?.fromUserId.isMe()||conversation?.contentObj?.content?.length.orDef()>15
                val conversationId = conversation?.conversationId
                val currChapter = getCurrChapter()
                if (conversationId ==currChapter?.firstConversationId){
                    isShowInputIng=true
                }
                HeartMomentsMsgManager.insertConversationImageMsg(novelId, conversation, isShowInputIng)

            }
            7 -> {
                jumpNextConversation(null)
            }
            8 -> {
                jumpNextConversation(null)
            }
        }
        // Option items (type 5) skip saving progress here; every other type, including ones that
        // only jump ahead, saves its conversationId as progress after routing.
        if (conversation?.type!= 5){
            var shatter:ProgressShatter ?
            if (fragment==null){
                shatter=shatterManager
                    ?.shatterCache?.getShatter(
                        ProgressShatter::class.java.simpleName
                    ) as? ProgressShatter
            }else{
                shatter=shatterManagerFragment
                    ?.shatterCache?.getShatter(
                        ProgressShatter::class.java.simpleName
                    ) as? ProgressShatter
            }
            shatter?.saveDHProgress(conversationId = conversation?.conversationId, position = "正常处理对话" )
        }
        KLog.i("对话式","------------------------")
    }
}
