/*
 * Shows a full-screen guide popup that promotes one interactive story, built from a StoryPopupInfo
 * and a type string passed as arguments. When it opens, it records the current week for the
 * current member in KvModel, reports a show event, picks the title image by type, and fills in the
 * cover, texts and role avatars. The enter button opens the story chat screen unless the story's
 * status is 0, in which case a toast appears instead. Skip reports a click and runs the caller's
 * callback, and close only dismisses. Callers pass the callback through setCallback before showing
 * the dialog.
 */
package com.ixbevia.coslove.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.StoryPopupInfo
import com.ixbevia.coslove.databinding.DialogGuideToJumpInteractStoryBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.storychat.chat.StoryChatDetailActivity
import com.ixbevia.coslove.utils.ImageUtil
import com.ixbevia.coslove.utils.TimeFormatUtil
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.orDef
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

/**
 * 剧情引导弹窗
 */
class GuideToJumpInteractStoryDialog:BaseDialogFragment<DialogGuideToJumpInteractStoryBinding>() {
    /**
     * Only the skip button invokes this callback. Enter and close never do.
     */
    private var callBack:(() -> Unit)? = null
    private var info:StoryPopupInfo? = null
    private var type: String = "0"  //"0" 显示进入故事标题，其它显示阅读解锁标题
    fun setCallback(callBack:(() -> Unit)? = null){
        this.callBack = callBack
    }

    /**
     * A missing type falls back to "0". If the key is absent, info stays null.
     */
    override fun getBundleData() {
        super.getBundleData()
        arguments?.let { bundle ->
            type = bundle.getString("type", "0")
            info = bundle.getParcelable("info")
        }
        LogUtils.i("获取的数据$info,$type")
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Makes the dialog window fill the screen in both width and height.
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        initView()
        initListener()
    }

    private fun initView() {
        // Stores the current week string under the member id each time the popup opens, before any
        // button is pressed.
        KvModel.showStoryGuideWeekly.set(UserManager.getInstance().memberId, TimeFormatUtil.curWeekFormatStr())
        //埋点 show
        ReportManager.reportEvent(
            "show",
            "obj_id" to "story_guide_popup_show",
            "obj_type" to "discovery",
            "story_id" to "${info?.storyId}",
        )
        updateUIByType()

        binding?.apply {
            // Both blur bars use the cover image view as their background source.
            clBlurBar1.setBlurBgBase(ivStoryCover)
            clBlurBar2.setBlurBgBase(ivStoryCover)
            ivStoryCover.loadImage(info?.cover)
            tvDesc.text = info?.brief
            tvCreator.text = "@${info?.creatorNick}"
            // A missing hot count becomes "0" before formatBigNum2 formats it.
            tvLikes.text = (info?.hot.orDef("0").formatBigNum2())
            tvName.text = info?.name
            // A null role list is shown as "0人".
            tvRoleNum.text = "${info?.roleInfos?.size.orDef(0)}人"
            updateUIByRoles()
        }
    }

    private fun updateUIByType() {
        binding?.apply {
            if (TextUtils.equals("0",type)){
                ivTittle.setImageResource(R.drawable.img_text_guide_enter_story)
            }else{
                ivTittle.setImageResource(R.drawable.img_text_read_to_unlock)
            }
        }
    }

    /**
     * Exactly one role uses the single layout with avatar and nickname. Any other count, including
     * zero, uses the row layout, which shows up to five avatars in list order and ignores the
     * rest. For example, three roles show ivAvatar1 to ivAvatar3 and leave 4 and 5 hidden. A null
     * role list changes neither layout.
     */
    private fun updateUIByRoles() {
        binding?.apply {
            info?.roleInfos?.let {
                val roleCount = it.size
                when(roleCount){
                    1->{
                        llStyle1.visibility = View.VISIBLE
                        llStyle2.visibility = View.GONE
                        ivSingle.visibility = View.VISIBLE
                        ImageUtil.showCircleImageWithBorder(context,
                            info?.roleInfos!![0].avatarUrl.orEmpty(),
                            R.drawable.img_default_load,
                            ivSingle,
                            1)
                        tvSingle.text = info?.roleInfos!![0].nickname
                    }
                    else->{
                        llStyle1.visibility = View.GONE
                        llStyle2.visibility = View.VISIBLE
                        // All five slots are hidden first, so slots beyond the role count stay
                        // gone.
                        ivAvatar1.visibility = View.GONE
                        ivAvatar2.visibility = View.GONE
                        ivAvatar3.visibility = View.GONE
                        ivAvatar4.visibility = View.GONE
                        ivAvatar5.visibility = View.GONE
                        if (roleCount>=1){
                            ivAvatar1.visibility = View.VISIBLE
                            ImageUtil.showCircleImageWithBorder(context,
                                info?.roleInfos!![0].avatarUrl.orEmpty(),
                                R.drawable.img_default_load,
                                ivAvatar1,
                                1)
                        }
                        if (roleCount>=2){
                            ivAvatar2.visibility = View.VISIBLE
                            ImageUtil.showCircleImageWithBorder(context,
                                info?.roleInfos!![1].avatarUrl.orEmpty(),
                                R.drawable.img_default_load,
                                ivAvatar2,
                                1)
                        }
                        if (roleCount>=3){
                            ivAvatar3.visibility = View.VISIBLE
                            ImageUtil.showCircleImageWithBorder(context,
                                info?.roleInfos!![2].avatarUrl.orEmpty(),
                                R.drawable.img_default_load,
                                ivAvatar3,
                                1)
                        }
                        if (roleCount>=4){
                            ivAvatar4.visibility = View.VISIBLE
                            ImageUtil.showCircleImageWithBorder(context,
                                info?.roleInfos!![3].avatarUrl.orEmpty(),
                                R.drawable.img_default_load,
                                ivAvatar4,
                                1)
                        }
                        if (roleCount>=5){
                            ivAvatar5.visibility = View.VISIBLE
                            ImageUtil.showCircleImageWithBorder(context,
                                info?.roleInfos!![4].avatarUrl.orEmpty(),
                                R.drawable.img_default_load,
                                ivAvatar5,
                                1)
                        }
                    }
                }
            }
        }
    }

    private fun initListener() {
        binding?.apply {

            ivEnter.clickWithTrigger {
                // Status 0 shows a toast and keeps the dialog open. When info is null the check is
                // skipped, enterStory returns early because storyId is null, and the dialog still
                // closes.
                if (info!=null&&info?.status==0){
                    ToastUtils.show("该故事已下架")
                }else{
                    enterStory()
                    this@GuideToJumpInteractStoryDialog.dismiss()
                }
            }
            ivClose.clickWithTrigger {
                this@GuideToJumpInteractStoryDialog.dismiss()
            }

            ivSkip.clickWithTrigger {
                //埋点 跳过
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "story_guide_popup_skip",
                    "obj_type" to "discovery",
                    "story_id" to "${info?.storyId}",
                )
                // The callback runs before the dialog is dismissed.
                callBack?.invoke()
                this@GuideToJumpInteractStoryDialog.dismiss()
            }
        }
    }

    private fun enterStory(){
        // Without a storyId, nothing is reported or opened, but the click handler still dismisses
        // the dialog.
        if (info?.storyId.isNullOrEmpty()) return
        //埋点 进入
        ReportManager.reportEvent(
            "click",
            "obj_id" to "story_guide_popup_click",
            "obj_type" to "discovery",
            "story_id" to "${info?.storyId}",
        )
        // The story screen is opened by aiGroupId. storyId is only used in the report. The
        // non-null assertion holds because the storyId check above already returned when info was
        // null.
        navigationTo<StoryChatDetailActivity>(
            "aiGroupId" to info!!.aiGroupId,
        )
    }
}
