/*
 * Hosts the story editing fragment and runs in one of two modes: a non-empty "storyId" extra means
 * editing an existing story, otherwise a new story is created. In create mode it offers to restore
 * a stored draft and then starts a periodic save loop. In edit mode it asks the view model for the
 * story detail, and the observed result fills draftBean, the JSON snapshot and the fragment. Both
 * the system back press and the title-bar back button go through beforeBack. The public image
 * methods build bundles for the AI image page from the fragment's title, description and first
 * role.
 */
package com.ixbevia.coslove.mvp.storychat.create

import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.AIImageBgCreatorExtra
import com.ixbevia.coslove.bean.AIImageCoverCreatorExtra
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.databinding.ActivityCreateStoryBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.ixbevia.lib_router.ARouterUtils
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CreateStoryActivity : BaseBindingActivity<ActivityCreateStoryBinding>() {
    /**
     * 0 means creating and 1 means editing; initView sets it to 1 only when the storyId extra is
     * non-empty.
     */
    var type = 0
    val fragment = CreateStoryFragment()
    var draftBean = CreateStoryDraftBean()
    /**
     * JSON of the last detail received in edit mode; it stays empty until that detail arrives, and
     * while empty the unsaved-changes prompt is skipped.
     */
    var snapshot: String = ""
    val viewModel: CreateStoryViewModel by viewModels()
    /**
     * Initialised in initView, so calling showLoading or dismissLoading before that throws.
     */
    private lateinit var loadDialog:LoadingStateDialog
    var storyId:String=""
    /**
     * Returns true when a dialog was shown and the caller must stay; false lets the caller leave.
     * In create mode it saves through the fragment and always returns false.
     */
    internal fun beforeBack(needToast: Boolean = false): Boolean {
        if (type == 0) {
            fragment.saveDraft(needToast)
        } else {
            if (needToast) {
                val bean = fragment.packDraft()
                snapshot.let {
                    // Example: with snapshot still "" the prompt is skipped and back leaves at
                    // once; once loaded, any difference in the serialized draft shows the prompt.
                    if (it.isNotEmpty() && it != GsonUtil.gson.toJson(bean)) {
                        createDialog(this).apply {
                            cancelOnTouchOutside(false)
                            cancelable(false)
                            title("提示")
                            message("是否保存修改？")
                            leftButton("否") {
                                // Leaves without saving, while the positive button only calls
                                // doSave and keeps the activity open.
                                finish()
                            }
                            rightButton("是") {
                                fragment.doSave()
                            }
                        }.show()
                        return true

                    }
                }
            }
        }

        return false
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        val view = currentFocus
        // Acts only on the first touch of a gesture and only when an EditText has focus; the event
        // still goes to super either way.
        if (event.action == MotionEvent.ACTION_DOWN) {
            (view as? EditText)?.removeFocusAndHideKeyboard(this, event)
        }
        return super.dispatchTouchEvent(event)
    }

    override fun onBackPressed() {
        if (beforeBack(true)) return
        super.onBackPressed()
    }

    override fun initView(savedInstanceState: Bundle?) {
        storyId=intent.getStringExtra("storyId")?:""
        if (storyId.isNotEmpty()) {
            type = 1
            binding.title.text="编辑故事"
        }
        val bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black)
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
        var statusHeight = ImmersionBar.getStatusBarHeight(this)
        // Falls back to 64 when ImmersionBar reports zero, so the spacer view is never collapsed.
        if (statusHeight == 0) {
            statusHeight = 64
        }
        binding.statusBar.layoutParams.height = statusHeight
        binding.statusBar.requestLayout()
        loadDialog= LoadingStateDialog(this,true)
        binding.btnGuide.clickWithTrigger {
            WebUrl.STORY_GUIDE_PAGE.navToWebPager()
        }
        supportFragmentManager
            .beginTransaction()
            .add(binding.flContent.id, fragment)
            .commit()
        binding.btnBlack.setOnClickListener {
            if(beforeBack(true))return@setOnClickListener
            finish()
        }
        // Every emission dismisses the loading dialog, including null, but only a non-null detail
        // replaces draftBean, the snapshot and the fragment content.
        viewModel.aiStoryEditDetail.observe(this){
            loadDialog.dismiss()
            if(it!=null) {
                draftBean=it
                snapshot=GsonUtil.gson.toJson(draftBean)
                fragment.readDraft(draftBean)
            }
        }
        // type was set above, so isEdit() here reports the mode chosen from the storyId extra.
        reportEvent("page_view","page_view","create_story","status",if (isEdit()) "edit" else "create")
       getDraftOrDetail()
    }

    private fun getDraftOrDetail(){
        if (type == 0) {
            // The save loop starts only after the user answers. Cancelling clears the stored
            // draft; confirming keeps it as draftBean, so its taskNo becomes the resource id.
            viewModel.getDraft()?.let {
                createDialog(this).apply {
                    cancelOnTouchOutside(false)
                    cancelable(false)
                    title("是否读取草稿")
                    message("上次有未保存的草稿，是否读取上次编辑的内容？")
                    leftButton("取消") {
                        viewModel.clearDraft()
                        startSave()
                    }
                    rightButton("确定") {
                        draftBean = it
                        fragment.readDraft(it)
                        startSave()
                    }
                }.show()
            }?:kotlin.run {
                // No stored draft, so saving starts right away.
                startSave()
            }
        }else{
            // Edit mode never starts the save loop; the detail arrives through aiStoryEditDetail.
            viewModel.getDetail(storyId)
        }
    }

    fun showLoading() {
        loadDialog.show("加载中")
    }

    fun dismissLoading() {
        loadDialog.dismiss()
    }

    // Repeats the save step on the main thread every 30 seconds
    private fun startSave() {
        // Runs in lifecycleScope, so the endless loop stops when the activity is destroyed; the
        // first save happens 30 seconds after the call.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            delay(30_000)
            while (true) {
                withContext(Dispatchers.Main, CreateStoryActivityStartSaveClosure1x1(this@CreateStoryActivity))
                delay(30_000)
            }
        }
    }
    fun isEdit() = type == 1
    /**
     * Editing returns storyId; creating returns the draft's taskNo, or "" when the draft has none.
     */
    fun getStoryIdOrTaskNo():String{
        return if(storyId.isEmpty()){
            draftBean.taskNo.orEmpty()
        }else{
            storyId
        }
    }

    fun createCoverAiImage(token: String) {
        // Returns without navigating when the fragment has no first role or no title and
        // description; a null role name is sent as "".
        val item = fragment.getFirstRole() ?: return
        val topic = fragment.getTitleAndDesc() ?: return
        val bundle = Bundle()
        bundle.classLoader = AIImageCoverCreatorExtra::class.java.classLoader
        bundle.putBoolean("isEdit", isEdit())
        bundle.putString("taskId", token)
        bundle.putString("type", "story")
        bundle.putString("resourceId", getStoryIdOrTaskNo())
        // imageType 1 goes with the cover extra, while createBgAiImage sends 2 with the background
        // extra.
        bundle.putInt("imageType", 1)
        bundle.putParcelable(
            "coverImageExtra",
            AIImageCoverCreatorExtra(
                getStoryIdOrTaskNo(), token,
                item.role ?: "",
                topic.first, topic.second
            )
        )
        ARouterUtils.go("/main/CreateAIImagePage",bundle)
    }

    fun createBgAiImage(
        token: String,
        serialNum: Int,
        content: String,
        prologue: String?
    ) {
        // Unlike the cover method it needs no role, only the title and description, and does
        // nothing when they are missing; serialNum is sent as a string.
        val topic = fragment.getTitleAndDesc()
        if (topic != null) {
            val bundle = Bundle()
            bundle.classLoader = AIImageBgCreatorExtra::class.java.classLoader
            bundle.putBoolean("isEdit", isEdit())
            bundle.putString("taskId", token)
            bundle.putString("type", "story")
            bundle.putString("resourceId", getStoryIdOrTaskNo())
            bundle.putInt("imageType", 2)
            bundle.putParcelable(
                "bgImageExtra", AIImageBgCreatorExtra(
                    getStoryIdOrTaskNo(),
                    token, topic.first, topic.second,
                    serialNum.toString(),
                    null,
                    content, prologue
                )
            )
            ARouterUtils.go("/main/CreateAIImagePage",bundle)
        }
    }
}
