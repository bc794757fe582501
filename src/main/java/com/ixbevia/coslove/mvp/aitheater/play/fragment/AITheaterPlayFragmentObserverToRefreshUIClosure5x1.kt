/*
 * A callable that decides whether the given conversation advances by itself. Type 1 always
 * advances. Type 2 advances only while the activity is alive and the theater fragment is not
 * destroyed. Every other case logs and returns. To advance, it plays the exit animation of the
 * conversation fragment now shown, reached through roleChatFragment and conversationSceneFragment,
 * and calls jumpNextConversation when that animation ends.
 */
package com.ixbevia.coslove.mvp.aitheater.play.fragment

import com.ixbevia.coslove.bean.ConversationBean
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.kt.activityIsAlive

/**
 * desc: 跳转下一个对话时
 */
internal class AITheaterPlayFragmentObserverToRefreshUIClosure5x1(
    private val bean: ConversationBean?,
    private val theaterFragment: AITheaterPlayFragment
) : () -> Unit {

    override fun invoke() {
        // For example, type 1 passes even if the activity is gone. Type 2 with a dead activity
        // returns. Type 5 or a null bean also returns.
        if (
            bean?.type != 1 &&
            !(
                    bean?.type == 2 &&
                            theaterFragment.activity.activityIsAlive() &&
                            !theaterFragment.isDestroy
                    )
        ) {
            KLog.i("AITheaterTag", "需要用户操作的，不自动跳过")
            return
        }
        KLog.i("AITheaterTag", "会调自动跳过")
        //这里可以调用 播放上一个场景的退场动画
        val fragment =
            theaterFragment
                .roleChatFragment
                ?.conversationSceneFragment
                ?.currentFragment
        // If the fragment is missing or not resumed, no animation runs and jumpNextConversation is
        // never called, so the conversation does not advance.
        if (fragment != null && fragment.isResumed) {
            //页面可见时才会去走动画
            KLog.i("AITheaterTag", "页面可见")
            // fragment is non-null in this branch, so this line always logs false.
            KLog.i("AITheaterTag", "页面是否为空${fragment == null}")

            fragment.playExitAnimation {
                //退场动画结束后进行下一个对话的处理
                KLog.i("AITheaterTag", "跳转下一个对话")
                theaterFragment.viewModel?.jumpNextConversation()
            }
        } else {
            KLog.i("AITheaterTag", "页面不可见，不需要走动画")
        }

    }
}
