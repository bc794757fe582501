/*
 * Lets the user publish a story chosen by its id. On start, it reads the id and an edit-return
 * flag from the intent, sets up the status bar, and loads the story's short detail to fill the
 * cover, title, brief and anonymous switch. It also shows a reward tip from stone info. Publishing
 * posts the anonymous flag, the id and the edit text while a loading dialog shows. Leaving through
 * the back button or system back can reopen CreateStoryActivity for the same id.
 */
package com.ixbevia.coslove.mvp.storychat.create

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.bean.PublishStoryRequestBean
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.databinding.ActivityPublishStoryBinding
import com.ixbevia.coslove.http.requester.ParamsHelper
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.getSw2px
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.ixbevia.lib_router.ARouterUtils
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class PublishStoryActivity : BaseBindingActivity<ActivityPublishStoryBinding>() {

    /**
     * Set from the "storyId" extra in initView; a missing extra becomes "", which makes
     * getStoryDetail skip the request.
     */
    lateinit var storyId: String
    /**
     * Stays null until the detail request succeeds; initData does nothing while it is null.
     */
    var detail: StoryChatDetailInfo? = null
    internal lateinit var loadDialog: LoadingStateDialog
    /**
     * Read from the "needOpenEdit" extra, defaulting to false; gotoEdit only routes back to the
     * edit page when it is true.
     */
    var needOpenEditPage: Boolean = false

    override fun initView(savedInstanceState: Bundle?) {
        storyId = intent.getStringExtra("storyId") ?: ""
        needOpenEditPage = intent.getBooleanExtra("needOpenEdit",false)
        loadDialog = LoadingStateDialog(this, true)
        // 设置沉浸式
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .apply {
                // Only devices with a navigation bar get a black bar with light icons.
                if (ImmersionBar.hasNavigationBar(this@PublishStoryActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()

        //沉浸式处理
        var statusBarHeight = ImmersionBar.getStatusBarHeight(this)
        // A reported height of 0 falls back to 64 px, so the spacer view never collapses.
        if (statusBarHeight == 0) {
            statusBarHeight = 64
        }
        binding.statusBar.layoutParams.height = statusBarHeight
        binding.statusBar.requestLayout()


        binding.publishSwitch.setWTFWidth(getDp2px(50f))

        // Finishes first, then may open the edit page, so this screen is not kept under it.
        binding.btnBlack.setOnClickListener {
            finish()
            gotoEdit()
        }
        binding.btnPublic.clickWithTrigger {
            doPublish()
        }

        getStoryDetail()
        StoneInfoManager.requestStoneInfo {
            // The tip is shown only for non-null info with a non-zero storyPass; for storyPass 5
            // it reads the prefix, the capsule icon, then " 5 " in purple at 12 sw, then the
            // suffix.
            if (it != null && it.storyPass != 0) {
                binding.tvStoneTip.text = "首次通过审核后可以获得 "
                    .addSpan("image", CenterImageSpan(this, R.drawable.ic_capsule_xing))
                    .addSpan(" ${it.storyPass} ", listOf(ColorSpan("#5D2BF2".parseColor()), AbsoluteSizeSpan(getSw2px(12))))
                    .addSpan("奖励")

            }
        }
        "page_view".reportEvent("page_view", "story_publish")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // System back takes the same edit-page return as the back button.
        gotoEdit()
    }

    private fun gotoEdit() {
        if (needOpenEditPage) {
            val bundle = Bundle().apply {
                putString("storyId", storyId)
            }
            ARouterUtils.go("/main/CreateStoryActivity", bundle)
        }
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // On each press, a focused EditText loses focus and hides the keyboard; the event is still
        // passed on to super.
        if (ev.action == MotionEvent.ACTION_DOWN) {

            (currentFocus as? EditText)?.let {
                it.removeFocusAndHideKeyboard(this, ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    fun initData() {
        detail?.let {
            binding.storyCover.loadImage(it.cover)
            binding.storyTitle.setText(it.name)
            binding.storyDesc.setText(it.brief)
            // An anonymous value of 1 checks the switch; any other value leaves it unchecked.
            binding.publishSwitch.setChecked(it.anonymous == 1)
        }
    }
    private fun getStoryDetail() {
        if (storyId.isEmpty()) {
            return
        }
        // Parsing runs on IO_COS_LOVE through flowOn. The later map runs in lifecycleScope's
        // context, so updating views there is on the collector's side. Errors are swallowed,
        // leaving the fields empty.
        getHostApi().getStoryChatSimpleDetail(storyId).asHttpData<JSONObject>().checkCode()
            .map { JSON.parseObject(it.toJSONString(), StoryChatDetailInfo::class.java) }
            .flowOn(Dispatchers.IO_COS_LOVE)
            .map {
                detail = it
                initData()
            }
            .catch { }
            .launchIn(lifecycleScope)
    }

    private fun doPublish() {
        loadDialog.show("发布中")
        // The anonymous flag is sent as 1 or 0, based on the switch.
        val body = ParamsHelper.getBodyJson(PublishStoryRequestBean(if (binding.publishSwitch.isChecked) 1 else 0 , storyId , binding.editText . text . toString()))

        PublishStoryActivityDoPublishInlinedMapClosure(getHostApi().publishStory(body).asHttpData<JSONObject>().checkCodeOnly().flowOn(Dispatchers.IO_COS_LOVE), this)
            .catch {
                // Any failure in the publish flow closes the dialog and asks the user to retry.
                loadDialog.dismiss()
                ToastUtils.show("发布失败，请重试")
            }
            .launchIn(lifecycleScope)
    }

}
