/*
 * Manages the chapter list of the story being created: it shows the chapters in a RecyclerView,
 * keeps them in sync with the draft, and checks them before they are sent. initView takes the
 * draft from the host activity and holds its chapter list itself, so edits here change the draft
 * directly. openIndex marks the expanded row; switchItem moves it, refreshes both rows and then
 * scrolls the fragment to the new row. AI result callbacks find chapters by localToken and refresh
 * only the rows they change.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.AICreateVideoResultEvent
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateGroupStartWord
import com.ixbevia.coslove.bean.CreateStoryChapters
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.databinding.ShatterCreateStoryChapterConfigBinding
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryFragment
import com.ixbevia.coslove.mvp.storychat.create.ICreateStoryShatter
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.hjq.toast.ToastUtils

class CreateStoryChapterConfigShatter : Shatter(), ICreateStoryShatter {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_story_chapter_config
    }

    /**
     * Set in initView from the activity's draftBean and replaced by readDraft; its roleList drives
     * findRole and the role-change filter.
     */
    lateinit var createStoryInfoBean: CreateStoryDraftBean
    /**
     * Position of the expanded chapter row; it starts at 0, so the first row counts as open until
     * switchItem changes it.
     */
    var openIndex = 0

    /**
     * After initView or readDraft this is the same list object as createStoryInfoBean.chapters,
     * not a copy.
     */
    private var localChapters: ArrayList<CreateStoryChapters> = arrayListOf()

    // Lazily binds the container view on first access and caches it in the shatter
    private val binding: ShatterCreateStoryChapterConfigBinding
        get() {
            if (viewBinding == null) {
                // Calls the generated static bind(View) on containView by reflection; the result
                // is cached, so binding happens only once.
                viewBinding = ShatterCreateStoryChapterConfigBinding::class.java
                    .getMethod("bind", View::class.java)
                    .invoke(null, containView) as ShatterCreateStoryChapterConfigBinding
            }
            return viewBinding as ShatterCreateStoryChapterConfigBinding
        }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

        val fragmentActivity = fragment?.activity
        // The host must be a CreateStoryActivity, or this cast throws.
        createStoryInfoBean = (fragmentActivity as CreateStoryActivity).draftBean
        localChapters = createStoryInfoBean.chapters
        // Always appends a blank chapter, so a draft with 2 chapters shows 3 rows, and the last
        // row is the one opened.
        localChapters.add(CreateStoryChapters())

        binding.btnAddChapter.clickWithTrigger {
            addChapter()
        }

        // Each chapter uses item_create_story_chapter; creating and binding rows is handed to
        // closure classes that hold a reference to this shatter.
        binding.rvChapter.linear().setup {
            onCreate(CreateStoryChapterConfigShatterInitViewClosure3x1(this@CreateStoryChapterConfigShatter))
            addType<CreateStoryChapters>(R.layout.item_create_story_chapter)
            onBind(
                CreateStoryChapterConfigShatterInitViewClosure3x2(
                    this@CreateStoryChapterConfigShatter,
                    this@setup
                )
            )
        }.models = arrayListOf()

        // Also opens the last row through switchItem.
        setUpChapterListModels(localChapters)
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
    }

    private fun setUpChapterListModels(list: List<CreateStoryChapters>) {
        binding.rvChapter.models = list
        // Opens the last chapter: with 3 models, row 2.
        switchItem(list.size - 1)
    }

    override fun readDraft(draft: CreateStoryDraftBean) {
        createStoryInfoBean = draft
        // Keeps at least one chapter so the list is never shown empty.
        if (createStoryInfoBean.chapters.isEmpty()) {
            createStoryInfoBean.chapters.add(CreateStoryChapters())
        }
        localChapters = createStoryInfoBean.chapters
        setUpChapterListModels(localChapters)
    }

    override fun writeDraft(draft: CreateStoryDraftBean) {
        draft.chapters.clear()
        localChapters.forEach {
            draft.chapters.add(it)
        }
    }

    override fun packetData(info: RequestCreateStoryBean) {
        info.chapters.clear()
        localChapters.forEachIndexed { index, createStoryChapters ->
            createStoryChapters.serialNum = index + 1
            info.chapters.add(createStoryChapters)
        }
    }

    override fun isComplete(): Boolean {
        // Stops at the first problem, showing a toast with the 1-based chapter number; empty
        // content is checked before that chapter's prologues.
        localChapters.forEachIndexed { index, createStoryChapters ->
            if (createStoryChapters.content.isNullOrEmpty()) {
                ToastUtils.show("第${index + 1}章 章节内容为空，请检查")
                return false
            }
            createStoryChapters.prologues.forEach {
                if (!it.isComplete()) {
                    ToastUtils.show("第${index + 1}章 开场白填写不完整，请检查")
                    return false
                }
            }
        }
        return true
    }


    override fun containRole(role: CreateGroupRole): Boolean {
        // Compares role strings across every prologue of every chapter and returns on the first
        // match.
        localChapters.forEach { itChapter ->
            itChapter.prologues.forEach { itStartWord ->
                if (itStartWord.role == role.role) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * 添加章节
     */
    fun addChapter() {
        // An empty list gets a blank chapter; otherwise the new chapter copies the background
        // image and music from the last one.
        if (localChapters.size == 0) {
            localChapters.add(CreateStoryChapters())
        } else {
            val createStoryChapters = CreateStoryChapters()
            localChapters[localChapters.lastIndex].run {
                createStoryChapters.bgImg = this.bgImg
                createStoryChapters.bgMusicId = this.bgMusicId
                createStoryChapters.bgMusicName = this.bgMusicName
            }
            localChapters.add(createStoryChapters)
        }
        // Shows the new list and opens the new last row.
        setUpChapterListModels(localChapters)
    }

    fun findRole(role: String?): CreateGroupRole? {
        return createStoryInfoBean.roleList.firstOrNull { it.role == role }
    }

    override fun onShatterEvent(key: String, data: Any?) {
        // When the roles change, each prologue is kept only if its role is "0" or still appears in
        // roleList; the others are removed from every chapter.
        if (key == "EVENT_ROLES_CHANGE") {
            localChapters.forEach { itChapter ->
                val temp = arrayListOf<CreateGroupStartWord>()
                itChapter.prologues.forEach {
                    // Role "0" is kept even when roleList is empty.
                    var keep = it.role == "0"
                    createStoryInfoBean.roleList.forEach { itRole ->
                        if (it.role == itRole.role || it.role == "0") {
                            keep = true
                        }
                    }
                    if (keep) {
                        temp.add(it)
                    }
                }
                itChapter.prologues.clear()
                itChapter.prologues.addAll(temp)
            }
            // Prologues may have changed in any chapter, so every row is refreshed.
            binding.rvChapter.bindingAdapter.notifyDataSetChanged()
        }
    }

    /**
     * ai生成完成
     */
    override fun onAiCreateEvent(aiCreateImageResultEvent: AICreateImageResultEvent) {
        // Updates every chapter whose localToken matches the task id, not just the first one.
        createStoryInfoBean.chapters.forEachIndexed { index, it ->
            if (it.localToken == aiCreateImageResultEvent.taskId) {
                it.bgImg = aiCreateImageResultEvent.url
                binding.rvChapter.bindingAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 制作音乐
     */
    fun onBgVideo(event: AICreateVideoResultEvent) {
        createStoryInfoBean.chapters.forEachIndexed { index, it ->
            if (it.localToken == event.taskId) {
                // Stores the returned video id and name as the chapter's background music.
                it.bgMusicId = event.videoId
                it.bgMusicName = event.name
                binding.rvChapter.bindingAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 根据AI结果生成章节配置
     */
    fun aiChapterResult(pair: Pair<String, Pair<String, List<Pair<String, String>>>>) {
        // The token picks the chapter; second.first becomes its content, and each pair in
        // second.second becomes a prologue built as CreateGroupStartWord(pair.second, pair.first),
        // replacing all existing prologues.
        val token = pair.first
        createStoryInfoBean.chapters.forEachIndexed { index, it ->
            if (it.localToken == token) {
                it.content = pair.second.first
                it.prologues = arrayListOf<CreateGroupStartWord>().apply {
                    pair.second.second.forEach { itWord ->
                        add(CreateGroupStartWord(itWord.second, itWord.first))
                    }
                }
                binding.rvChapter.bindingAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * 切换展开关闭状态
     */
    fun switchItem(modelPosition: Int) {
        // Does nothing if the row is already open; otherwise both the old and the new row are
        // refreshed so each rebinds with its new state.
        if (openIndex != modelPosition) {
            val prePosition = openIndex
            openIndex = modelPosition
            val layoutManager = binding.rvChapter.layoutManager as LinearLayoutManager
            binding.rvChapter.bindingAdapter.notifyItemChanged(prePosition)
            binding.rvChapter.bindingAdapter.notifyItemChanged(openIndex)
            // Looks up the row view only after 512 ms, so the rebound rows can lay out first; if
            // the row is not attached by then, no scroll happens.
            binding.rvChapter.postDelayed({
                val targetView = layoutManager.findViewByPosition(modelPosition)
                if (targetView != null) {
                    val location = IntArray(2)
                    targetView.getLocationOnScreen(location)
                    // This is the row's top Y on screen; it is passed to scrollToTop only when the
                    // fragment is a CreateStoryFragment.
                    val top = location[1]
                    (fragment as? CreateStoryFragment)?.scrollToTop(top)
                }
            }, 512)
        }
    }

}
