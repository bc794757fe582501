/*
 * Provides the capsule screen's title bar as a Shatter: the back button finishes, and the share
 * button asks a sibling ShareShatter to build a share image. Sharing needs a CapsuleDetail saved
 * under capsule_detail. Without one, or when it holds no chat or AI group messages, nothing is
 * shared.
 */
package com.ixbevia.coslove.mvp.capsule.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CapsuleDetail
import com.ixbevia.coslove.databinding.ShatterCapsuleTitlebarBinding
import com.ixbevia.coslove.mvp.capsule.shatter.share.ShareShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.hjq.toast.ToastUtils

class CapsuleTitleBarShatter : Shatter() {
    override fun getLayoutResId(): Int {
        return R.layout.shatter_capsule_titlebar
    }

    /**
     * Fetched through getBinding on each access instead of being stored in a field.
     */
    private val binding: ShatterCapsuleTitlebarBinding
        get() = getBinding()

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding.btnBlack.setOnClickListener { finish() }
        binding.btnShare.clickWithTrigger{
            val capsuleDetail: CapsuleDetail =
               (getSaveData("capsule_detail") as CapsuleDetail?) ?: return@clickWithTrigger
            // The toast only appears when both message lists are empty; one non-empty list is
            // enough to go on to sharing.
            if (capsuleDetail.chatMsg.isEmpty() && capsuleDetail.aiGroupChats.isEmpty()){
                ToastUtils.show("没有消息记录")
                return@clickWithTrigger
            }
            // If no ShareShatter is found, the ?. call makes the click do nothing.
            findShatter<ShareShatter>()?.createImageToShare()
        }
    }
}
