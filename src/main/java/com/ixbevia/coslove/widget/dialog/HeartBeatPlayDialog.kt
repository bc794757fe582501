/*
 * Shows a daily theater popup for one role, built from the "role", "roleName" and serialized
 * AppearNovel "data" arguments that getBundleData copies into fields, which the views and click
 * handlers then read. The enter button reports a click event, then opens either the native AI
 * theater detail route (when fromUser is true) or the heart-beat web page with the novel id, and
 * dismisses. Skip runs the caller's CallBack before dismissing, while close only dismisses. Each
 * onStart records the current formatted date under a key tied to the member and the role.
 */
package com.ixbevia.coslove.widget.dialog

import android.os.Bundle

import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.AppearNovel
import com.ixbevia.coslove.databinding.DialogHeartBeatPlayBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib.data.DataServer
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage

/**
 * 每日心动剧场弹窗
 */
class HeartBeatPlayDialog: BaseDialogFragment<DialogHeartBeatPlayBinding>() {
    private var role: String? =null
    private var roleName: String? =null
    private var data: AppearNovel? = null
    /**
     * Only the skip button invokes this; when it is null, skip just dismisses.
     */
    private var callBack:CallBack? = null

    fun setCallBack(cb: CallBack?) {
        callBack = cb
    }

    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initListener()
    }

    override fun getBundleData() {
        super.getBundleData()
        arguments?.let {
            role = it.getString("role")
            roleName = it.getString("roleName")
            // When there is no "data" entry, data stays null, so the enter handler reports and
            // routes with a null novel id and takes the web branch.
            it.getSerializable("data")?.let { serializable -> data = serializable as AppearNovel }
        }
    }

    private fun initView() {
        binding?.apply {
            ivRole.loadImage(data?.popImg)
            ivTheaterShoot.loadImage(data?.cover)
            tvActorName.text = roleName
            tvActorPlayRole.text = "在剧中饰演 ${data?.roleTypeName}"
            tvTheaterName.text = data?.title
            tvAuthor.text = "作者：${data?.author}"
            tvHotCount.text = "${data?.hot}人气值"
        }
    }

    private fun initListener() {
        binding?.apply {
            ivClose.setOnClickListener {
                dismiss()
            }
            ivSkip.setOnClickListener {
                callBack?.callBack()
                dismiss()
            }
            ivEnterTheater.setOnClickListener {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "character_theater_popup_click",
                    "obj_type" to "discovery",
                    "theater_id" to data?.novelId,
                    "character_id" to role
                )
                val novelId = data?.novelId
                // fromUser is compared with == true, so both null and false open the web page.
                if (data?.fromUser == true){
                    LogUtils.i("跳到ai剧场")
                    val bundle = Bundle()
                    bundle.putString("id",novelId)
                    ARouterUtils.go("/main/AITheaterDetailPage",bundle)
                }else{
                    LogUtils.i("跳到心动剧场")
                    navToWebPager(WebUrl.HEART_BEAT_PLAY_URL.webParams("id", novelId))
                }
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        val countStr = TimeFormatUtil.curDateFormatStr()
        // For example, member 42 and role "7" give "key_daily_theater_pop_42_7", so each member
        // and role pair keeps its own stored date string.
        val key = "key_daily_theater_pop_${UserManager.getInstance().memberId}_$role"
        DataServer.getInstance().putString(key, countStr)
    }

    interface CallBack{
        fun callBack()
    }
}
