/*
 * Decides how the left/right layout leaves the current line before the next one. It builds a
 * ConversationBean for the next line from the role info found by character id, and compares type,
 * image and name with the owner's current bean. If all three match, or the current role is on
 * neither side, it posts the theater loading handling and calls endListener at once. Otherwise it
 * plays the name and role exit animations for the side given by displayPosition, after setting
 * doExitAnim.
 */
package com.ixbevia.coslove.mvp.aitheater.play.conversation

import android.text.TextUtils
import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.utils.KLog

/**
 * 左右布局退场动画处理：下一句对话场景或人物不同时播放当前角色的退场动画。
 */
internal class AIRoleLeftRightFragmentPlayExitAnimationClosure1x1(
    private val owner: AIRoleLeftRightFragment,
    private val endListener: () -> Unit
) : (AIConversation?) -> Unit {
    override fun invoke(nextCon: AIConversation?) {
        val roleAiRole = GenPlotManager.findRoleInfoById(nextCon?.characterId)
        val it = nextCon?.toConversationBean(
            roleAiRole?.avatarUrl,
            roleAiRole?.name,
            roleAiRole?.player == 1
        )
        val curCon = owner.curConversationBean
        // With no current bean nothing runs. TextUtils.equals treats two nulls as equal, so a null
        // next line matches only a current bean whose type, image and name are all null.
        curCon?.let { cur ->
            if (cur.type == it?.type && TextUtils.equals(it?.characterImageUrl, cur.characterImageUrl)
                && TextUtils.equals(it?.characterName, cur.characterName)
            ) {
                GenPlotManager.postHandleTheaterLoading()
                endListener()
            } else {
                KLog.i("AITheaterTag", "不同场景${cur.type != it?.type}")
                KLog.i(
                    "AITheaterTag",
                    "不同图片${!TextUtils.equals(it?.characterImageUrl, cur.characterImageUrl)}"
                )
                KLog.i(
                    "AITheaterTag",
                    "不同名称${!TextUtils.equals(it?.characterName, cur.characterName)}"
                )
                KLog.i("AITheaterTag", "不同场景或不是同一个人物，走退场动画")
                // 播放退场动画
                if (cur.displayPosition == null || cur.displayPosition != 1) {
                    if (cur.displayPosition == null || cur.displayPosition != 2) {
                        GenPlotManager.postHandleTheaterLoading()
                        endListener()
                    } else {
                        owner.startRightRoleNameOutAnim()
                        // If the right image view is null, the name animation still runs, but
                        // doExitAnim is not set and endListener is not passed on.
                        val ivRoleRight = owner.binding?.ivRoleRight
                        ivRoleRight?.let {
                            owner.doExitAnim = true
                            owner.startRightRoleOutAnim(it, endListener)
                        }
                    }
                } else {
                    owner.startLeftRoleNameOutAnim()
                    // Same as the right side: a null left view leaves endListener uncalled.
                    val ivRoleLeft = owner.binding?.ivRoleLeft
                    ivRoleLeft?.let {
                        owner.doExitAnim = true
                        owner.startLeftRoleOutAnim(it, endListener)
                    }
                }
            }
        }
    }
}
