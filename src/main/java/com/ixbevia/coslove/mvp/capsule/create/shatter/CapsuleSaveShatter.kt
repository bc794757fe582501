/*
 * Gathers capsule fields from sibling shatters, checks them and passes them to an
 * ICapsuleSaveShatter, then reacts to the creation result from the shared view model. saveCapsule
 * requires a non-empty title, maps the checked and anonymous flags to 1 or 2, and delegates. Each
 * result from createCapsuleLd goes to handlerWhenSaveSuccess, then either closes the loading
 * dialog or opens a new one.
 */
package com.ixbevia.coslove.mvp.capsule.create.shatter

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.capsule.CreateCapsuleViewModel
import com.ixbevia.coslove.mvp.chat.dialog.ChatLoadingDialog
import com.ixbevia.coslove.utils.kt.orDef
import com.hjq.toast.ToastUtils

/**
 * Des: 胶囊创建保存 操作
 */
class CapsuleSaveShatter : Shatter() {


    /**
     * Replaced by a new dialog on each non-empty result and dismissed on an empty one.
     */
    private var proDialog: ChatLoadingDialog? = null
    /**
     * Taken from the host activity, so it is shared with other shatters of that activity; the
     * activity must be a ComponentActivity.
     */
    private val viewModel: CreateCapsuleViewModel by lazy {
        (activity as ComponentActivity).viewModels<CreateCapsuleViewModel>().value
    }


    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        viewModel.createCapsuleLd.observe(this) {
            // Runs for every emission; a null result is passed on as an empty string.
            findShatter<ICapsuleSaveShatter>()?.handlerWhenSaveSuccess(it ?: "")
            // A null or empty result closes any open dialog without showing a new one.
            if (it.isNullOrEmpty()) {
                proDialog?.dismiss()
                return@observe
            }
            proDialog = ChatLoadingDialog(
                activity as Context,
                "创建中…",
                "创建成功",
                CapsuleSaveShatterInitDataClosure1x1(this)
            )
            proDialog?.show()
        }
    }

    /**
     * 保存 胶囊
     */
    fun saveCapsule() {
        //标题
        val title = findShatter<CapsuleBaseInfoShatter>()?.getCapsuleTitle()
        // A missing title shatter also gives null here, so the toast shows and nothing is saved.
        if (title.isNullOrEmpty()) {
            ToastUtils.show("标题不能为空")
            return
        }
        //权限
        val checked = findShatter<CapsuleBottomShatter>()?.isChecked()
        // A missing bottom shatter (null) maps to 2, the same as unchecked.
        val capsulePower = if (checked == true) 1 else 2

        //描述

        val description = ""
        //匿名
        val anonymousStatus =
            findShatter<CapsulePreviewImpl>()?.anonymousStatus.orDef()
        // Example: anonymous true gives 1, false gives 2.
        val anonymousStatusUInt = if (anonymousStatus) 1 else 2

        //封面
        val coverList =
            findShatter<CapsuleMsgSourceShatter>()?.coverList ?: ArrayList<ChatMsgInfo>()
        //get list
        val msgList = findShatter<CapsuleMsgSourceShatter>()?.allList ?: ArrayList<ChatMsgInfo>()


        // If no shatter implements ICapsuleSaveShatter, nothing is sent.
        findShatter<ICapsuleSaveShatter>()?.saveCapsule(
            title,
            capsulePower,
            anonymousStatusUInt,
            description,
            coverList,
            msgList
        )
    }


}
