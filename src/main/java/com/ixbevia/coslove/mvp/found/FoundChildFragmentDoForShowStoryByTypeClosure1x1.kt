/*
 * Callback for a story popup lookup that always dismisses the fragment's loading dialog, then
 * either logs that there is nothing to show or opens a guide dialog whose callback sends the
 * captured item to the lock flow or the chat.
 */
package com.ixbevia.coslove.mvp.found

import android.os.Bundle

import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.StoryPopupInfo
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.widget.dialog.GuideToJumpInteractStoryDialog

class FoundChildFragmentDoForShowStoryByTypeClosure1x1(private val fragment: FoundChildFragment,
                        private val type: Int,
                        private val item: AppearBean.ListBean)
    : (StoryPopupInfo?) -> Unit {
    override fun invoke(it: StoryPopupInfo?) {
        if (it == null) {
            fragment.loadingDialog?.dismiss()
            LogUtils.i("没有故事信息，不用显示弹窗")
        } else {
            fragment.loadingDialog?.dismiss()
            LogUtils.i("获取到的故事信息$it")
            val fd = GuideToJumpInteractStoryDialog()
            val bundle = Bundle().apply {
                // The type is passed as a string, so a type of 3 arrives in the dialog as "3".
                putString("type", type.toString())
                putParcelable("info", it)
            }
            fd.arguments = bundle
            // The choice between lock and chat waits until the dialog invokes this callback.
            fd.setCallback {
                if (item.isLock) {
                    fragment.goToLockRole(item)
                } else {
                    fragment.jumpChatDetailAndNoticeUnread(item)
                }
            }
            fd.show(fragment.childFragmentManager, "")
        }
    }
}
