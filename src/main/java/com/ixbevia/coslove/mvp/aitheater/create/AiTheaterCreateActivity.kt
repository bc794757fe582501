/*
 * Runs a two-page create or edit flow whose pages both implement IAiTheaterCreate and so read,
 * write and pack the same draft in chapter-then-desc order. When creating, a stored draft is
 * offered first, and only after that choice does a 30-second autosave loop start. When editing,
 * the detail is loaded instead and kept as a JSON snapshot, which the back key compares against to
 * catch unsaved edits. Saving packs both pages into one request. The view model's build or publish
 * LiveData then clears the stored draft and closes the page.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.ViewPagerAdapter
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.bean.AIImageBgCreatorExtra
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.bean.CreateAiTheaterDraftBean
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.coslove.databinding.ActivityCreateTheaterBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.ixbevia.lib_router.ARouterUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Create or edit an AI theater in two steps: chapters and roles first, then title, brief and
 * cover. A "theaterId" extra opens an existing theater for editing.
 */
class AiTheaterCreateActivity : BaseBindingActivity<ActivityCreateTheaterBinding>() {

    /**
     * Only results carrying this request code, RESULT_OK and data are handled in onActivityResult,
     * where they go to the chapter page.
     */
    companion object {
        const val REQUEST_CODE_ROLE = 11001
    }

    val viewModel: AiTheaterCreateViewModel by viewModels()

    /**
     * Read from the "theaterId" extra in initView, so isEdit is meaningful only after that. It is
     * also the key passed to getDraft, saveDraft and clearDraft.
     */
    var novelId: String? = null

    /**
     * The draft both steps work on; the chapter step reads it through the activity and the desc
     * step holds the same object after readDraft.
     */
    var aiTheaterDraftBean = CreateAiTheaterDraftBean().apply { chapters.add(CreateAiTheaterChapter()) }

    /**
     * The order in pages must match the pager adapter list. Index 0 is the chapter page and index
     * 1 the desc page, as switchPage and onBackPressed assume. Because the desc page runs after
     * the chapter page in every loop, its writes come last.
     */
    private val chapterFragment = AiTheaterCreateChapterFragment()
    private val descFragment = AiTheaterCreateDescFragment()
    private val pages: List<IAiTheaterCreate> = listOf(chapterFragment, descFragment)

    // JSON of the loaded detail in edit mode, compared on leaving to detect unsaved changes.
    private var snapshot: String = ""

    /**
     * Created in initView. Calling showLoading or dismissLoading before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var loadDialog: LoadingStateDialog

    /**
     * An empty id counts as create mode, the same as null.
     */
    fun isEdit() = !novelId.isNullOrEmpty()

    override fun initView(savedInstanceState: Bundle?) {
        novelId = intent.getStringExtra("theaterId")
        if (isEdit()) {
            binding.title.text = "编辑剧场"
        }
        val bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black)
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
        // A status bar reported with 0 height falls back to 64, used as a raw pixel height for the
        // spacer view.
        var statusHeight = ImmersionBar.getStatusBarHeight(this)
        if (statusHeight == 0) {
            statusHeight = 64
        }
        binding.statusBar.layoutParams.height = statusHeight
        binding.statusBar.requestLayout()
        loadDialog = LoadingStateDialog(this, true)

        binding.btnGuide.clickWithTrigger(block = AiTheaterCreateActivityInitViewClosure2)
        binding.btnBlack.setOnClickListener {
            onBackPressed()
        }

        // With swiping off, the page changes only through switchPage.
        binding.viewPager.isScrollEnable = false
        // A limit of 1 with two pages keeps both fragments alive, so getSnapshot and saveTheater
        // can reach the page that is not shown.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = ViewPagerAdapter(
            supportFragmentManager,
            listOf(chapterFragment, descFragment),
            listOf("", "")
        )
        // Also sets the step indicators, which setting currentItem alone would not.
        switchPage(0)
        // The desc step starts on the same draft object as the chapter step.
        descFragment.draftBean = aiTheaterDraftBean

        // Fires only in edit mode. The snapshot stores localPage 0 so that onBackPressed compares
        // field contents, not which page is shown. A null detail only hides the loading dialog,
        // and the snapshot stays empty.
        viewModel.aiTheaterDetailLd.observe(this) {
            dismissLoading()
            if (it != null) {
                readDraft(it.toDraft())
                snapshot = GsonUtil.gson.toJson(getSnapshot().apply { localPage = 0 })
            }
        }
        viewModel.aiTheaterBuildLd.observe(this) {
            dismissLoading()
            // The stored draft for this id is dropped once the server has the theater, so it is
            // not offered again.
            viewModel.clearDraft(novelId)
            ToastUtils.show("保存成功")
            finish()
        }
        viewModel.aiTheaterPublishLd.observe(this) {
            dismissLoading()
            viewModel.clearDraft(novelId)
            // The emitted value is passed on as the theater id of the publish page.
            navigationTo<AiTheaterPublishActivity>("theaterId" to it, "needJumpEdit" to true)
            finish()
        }

        reportEvent("page_view", "page_view", "theater_creation", "status", if (isEdit()) "edit" else "create")
        // Called after the observers are registered, so a fast response is not missed.
        getDraftOrDetail()
    }

    private fun getDraftOrDetail() {
        // Edit mode neither offers a stored draft nor starts autosave.
        if (isEdit()) {
            showLoading()
            viewModel.getTheaterDetail(novelId)
            return
        }
        // Autosave starts only after the stored draft was read or dropped, so it is never
        // overwritten unread.
        viewModel.getDraft(novelId)?.let { draft ->
            createDialog(this).apply {
                // The dialog can't be dismissed without a button, so one of the two buttons always
                // runs and autosave always starts.
                cancelOnTouchOutside(false)
                cancelable(false)
                title("是否读取草稿")
                message("上次有未保存的草稿，是否读取上次编辑的内容？")
                leftButton("取消") {
                    viewModel.clearDraft(novelId)
                    startSave()
                }
                rightButton("确定") {
                    readDraft(draft)
                    // The draft's localPage must be 0 or 1. For example, a draft left on the desc
                    // page reopens on page 1.
                    switchPage(draft.localPage)
                    startSave()
                }
            }.show()
        } ?: startSave()
    }

    private fun readDraft(draft: CreateAiTheaterDraftBean) {
        // Replaces the working draft so that getSnapshot and createBgAiImage read the loaded id,
        // taskNo, title and brief.
        aiTheaterDraftBean = draft
        pages.forEach { it.readDraft(draft) }
    }

    /**
     * A fresh draft filled from both steps, keeping the working draft's id, task number and page.
     */
    fun getSnapshot(): CreateAiTheaterDraftBean {
        // Only id and taskNo come from the working draft, and the page index comes from the pager.
        // Every other field comes from the pages' writeDraft.
        val draft = CreateAiTheaterDraftBean(
            id = aiTheaterDraftBean.id,
            taskNo = aiTheaterDraftBean.taskNo,
            localPage = binding.viewPager.currentItem
        )
        pages.forEach { it.writeDraft(draft) }
        return draft
    }

    // Saves the draft on the main thread every 30 seconds while the page lives.
    private fun startSave() {
        // Each call starts its own loop. The loop ends when lifecycleScope is cancelled at
        // destroy, because delay is a cancellation point. The first save happens 30 seconds after
        // the call.
        lifecycleScope.launch(Dispatchers.IO_COS_LOVE) {
            while (true) {
                delay(30_000)
                // getSnapshot reads views and the pager, so it must run on the main thread.
                withContext(Dispatchers.Main) {
                    viewModel.saveDraft(getSnapshot(), novelId)
                }
            }
        }
    }

    fun switchPage(index: Int) {
        binding.viewPager.currentItem = index
        // Any index other than 0 or 1 lights neither line.
        binding.titleLine1.isSelected = index == 0
        binding.titleLine2.isSelected = index == 1
    }

    /**
     * The pages fill the request in pages order. The loading dialog is dismissed by the build or
     * publish observer, which also finishes the page.
     */
    fun saveTheater(needPublish: Boolean = false) {
        val request = RequestCreateAiTheaterBean()
        pages.forEach { it.packetData(request) }
        showLoading()
        viewModel.aiTheaterBuild(request, needPublish)
    }

    fun showLoading() {
        loadDialog.show("加载中")
    }

    fun dismissLoading() {
        loadDialog.dismiss()
    }

    /**
     * Opens AI image creation for a chapter background, tagged with the chapter's token so the
     * result finds its chapter.
     */
    fun createBgAiImage(token: String, serialNum: Int, chapterTitle: String, content: String, prologue: String?) {
        // The image is tied to the theater id when editing and to the draft task number when
        // creating, or to an empty string when the draft has no task number yet.
        val resourceId = if (isEdit()) novelId.orEmpty() else aiTheaterDraftBean.taskNo.orEmpty()
        val bundle = Bundle()
        // Set so the receiving side can unparcel the AIImageBgCreatorExtra stored below.
        bundle.classLoader = AIImageBgCreatorExtra::class.java.classLoader
        bundle.putBoolean("isEdit", isEdit())
        bundle.putString("taskId", token)
        bundle.putString("type", "theater")
        bundle.putString("resourceId", resourceId)
        bundle.putInt("imageType", 2)
        bundle.putParcelable(
            "bgImageExtra", AIImageBgCreatorExtra(
                resourceId,
                token,
                aiTheaterDraftBean.title,
                aiTheaterDraftBean.brief,
                serialNum.toString(),
                chapterTitle,
                content,
                prologue
            )
        )
        ARouterUtils.go("/main/CreateAIImagePage", bundle)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ROLE && resultCode == Activity.RESULT_OK && data != null) {
            // A missing "data" extra, or JSON that Gson parses to null, drops the result silently.
            // A missing token becomes an empty string.
            val json = data.getStringExtra("data") ?: return
            val role = GsonUtil.gson.fromJson(json, AiTheaterRole::class.java) ?: return
            val token = data.getStringExtra("token").orEmpty()
            chapterFragment.onRoleResult(token, role, data.getBooleanExtra("isRoleEdit", false))
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Only the first touch of a gesture clears focus. The event is still dispatched normally
        // below.
        if (event.action == MotionEvent.ACTION_DOWN) {
            (currentFocus as? EditText)?.removeFocusAndHideKeyboard(this, event)
        }
        return super.dispatchTouchEvent(event)
    }

    /**
     * The second step goes back to the first. Leaving saves the draft when creating, and asks
     * before dropping unsaved changes when editing.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // On the desc page, back returns to the chapter page instead of leaving.
        if (binding.viewPager.currentItem > 0) {
            switchPage(binding.viewPager.currentItem - 1)
            return
        }
        if (!isEdit()) {
            // In create mode every exit from the first page stores the current snapshot before
            // leaving.
            viewModel.saveDraft(getSnapshot(), novelId)
        } else {
            // localPage is forced to 0 to match the stored snapshot, so only field changes make
            // the two JSON strings differ.
            val current = getSnapshot().apply { localPage = 0 }
            // If the detail never loaded, the snapshot is empty and the page closes without
            // asking.
            if (snapshot.isNotEmpty() && snapshot != GsonUtil.gson.toJson(current)) {
                createDialog(this).apply {
                    cancelOnTouchOutside(false)
                    cancelable(false)
                    title("提示")
                    message("是否保存修改？")
                    // "No" closes without saving. "Yes" saves, and the build observer then closes
                    // the page.
                    leftButton("否") {
                        finish()
                    }
                    rightButton("是") {
                        saveTheater()
                    }
                }.show()
                // The page stays open until one of the dialog buttons is tapped.
                return
            }
        }
        super.onBackPressed()
    }
}
