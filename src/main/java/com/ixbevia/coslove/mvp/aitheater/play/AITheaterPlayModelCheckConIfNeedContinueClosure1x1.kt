/*
 * Decides what follows once the next conversation of an AI theater play is known, and appends it
 * to the model's conversation list. A non-null conversation is appended right away. A null one
 * makes GenPlotManager look for another plot in the same chapter. If there is none, the model's
 * doForCheckThroughOrShowFailOrClear takes over. Otherwise the plot's current conversation is
 * fetched in a coroutine on the model's viewModelScope and appended. A conversation flagged
 * isCheckTaskStatus is only appended inside the block handed to
 * doForCheckThroughOrShowFailOrClear. Every append is followed by callBack, and model.isDestroy is
 * checked again after each asynchronous hop.
 */
package com.ixbevia.coslove.mvp.aitheater.play

import androidx.lifecycle.viewModelScope

import com.ixbevia.coslove.bean.AIConversation
import com.ixbevia.coslove.mvp.aitheater.play.manager.GenPlotManager
import com.ixbevia.coslove.mvp.aitheater.play.manager.PlayControlManager
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * callBack is nullable; when it is null, a conversation is still appended but nothing is triggered
 * afterwards.
 */
internal class AITheaterPlayModelCheckConIfNeedContinueClosure1x1(
    private val model: AITheaterPlayModel,
    private val callBack: (() -> Unit)?
) : Function1<AIConversation?, Unit> {
    override fun invoke(nextCon: AIConversation?) {
        // Stops all work once the model is destroyed, so nothing is added to a list that is being
        // torn down.
        if (model.isDestroy) {
            KLog.i("AITheaterTag", "被销毁了")
            return
        }
        if (nextCon == null) {
            KLog.i("AITheaterTag", "没有对话了,表示是最后一个，看看还有没有情节")
            GenPlotManager.getTheSameChapterPlot { plot ->
                if (model.isDestroy) {
                    KLog.i("AITheaterTag", "被销毁了")
                    return@getTheSameChapterPlot
                }
                if (plot == null) {
                    KLog.i("AITheaterTag", "没有情节了，跳下一章，或失败了，或者通关了")
                    // The block here only logs, so this branch never appends a conversation or
                    // calls callBack.
                    model.doForCheckThroughOrShowFailOrClear {
                        KLog.i("AITheaterTag", "状态异常，统一弹错误弹窗")
                    }
                } else {
                    KLog.i("AITheaterTag", "还有情节")
                    //获取到还有情节的情况下
                    model.viewModelScope.launch(Dispatchers.IO_COS_LOVE) {
                        GenPlotManager.getCurOrNull { curCon ->
                            if (model.isDestroy) {
                                KLog.i("AITheaterTag", "被销毁了")
                                return@getCurOrNull
                            }
                            if (curCon != null) {
                                // Comparing with true makes a null flag behave like false, so such
                                // conversations are appended without the status check.
                                if (curCon.isCheckTaskStatus == true) {
                                    KLog.i("AITheaterTag", "需要检查任务状态")
                                    // Appending and continuing happen only if
                                    // doForCheckThroughOrShowFailOrClear runs this block.
                                    model.doForCheckThroughOrShowFailOrClear {
                                        val role = GenPlotManager.findRoleInfoById(curCon.characterId)
                                        KLog.i("AITheaterTag", "角色的人物信息是啥${role}")
                                        // If the role is not found, avatar and name are passed as
                                        // null and the player flag is false, because null == 1 is
                                        // false. A role with player 2 also gives false.
                                        model.conversationList.add(
                                            curCon.toConversationBean(
                                                role?.avatarUrl,
                                                role?.name,
                                                role?.player == 1
                                            )
                                        )
                                        KLog.i("AITheaterTag", "添加完毕，继续下一个对话")
                                        callBack?.invoke()
                                    }
                                } else {
                                    KLog.i("AITheaterTag", "无需要检查任务状态")
                                    val role = GenPlotManager.findRoleInfoById(curCon.characterId)
                                    KLog.i("AITheaterTag", "角色的人物信息是啥${role}")
                                    model.conversationList.add(
                                        curCon.toConversationBean(
                                            role?.avatarUrl,
                                            role?.name,
                                            role?.player == 1
                                        )
                                    )
                                    KLog.i("AITheaterTag", "添加完毕，继续下一个对话")
                                    callBack?.invoke()
                                }
                            } else {
                                KLog.i("AITheaterTag", "当前对话为空，判断一下是否任务失败")
                                // The common error dialog is shown only if
                                // doForCheckThroughOrShowFailOrClear runs this block; the play
                                // does not continue here.
                                model.doForCheckThroughOrShowFailOrClear {
                                    KLog.i("AITheaterTag", "对话为空，无法添加对话，走异常")
                                    PlayControlManager.showCommonErrorDialog()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            KLog.i("AITheaterTag", "还有下一个对话${nextCon}")
            //还有下一个对话
            if (nextCon.isCheckTaskStatus == true) {
                KLog.i("AITheaterTag", "需要检查任务状态")
                model.doForCheckThroughOrShowFailOrClear {
                    val role = GenPlotManager.findRoleInfoById(nextCon.characterId)
                    KLog.i("AITheaterTag", "角色的人物信息是啥${role}")
                    model.conversationList.add(
                        nextCon.toConversationBean(
                            role?.avatarUrl,
                            role?.name,
                            role?.player == 1
                        )
                    )
                    KLog.i("AITheaterTag", "添加完毕，继续下一个对话")
                    callBack?.invoke()
                }
            } else {
                KLog.i("AITheaterTag", "无需需要检查任务状态")
                val role = GenPlotManager.findRoleInfoById(nextCon.characterId)
                KLog.i("AITheaterTag", "角色的人物信息是啥${role}")
                model.conversationList.add(
                    nextCon.toConversationBean(
                        role?.avatarUrl,
                        role?.name,
                        role?.player == 1
                    )
                )
                KLog.i("AITheaterTag", "添加完毕，继续下一个对话")
                callBack?.invoke()
            }
        }
    }
}
