/*
 * Keeps the chapter list of an AI theater draft, which the host activity owns, and shows it in a
 * RecyclerView in which one chapter at a time is open. Chapters are edited in place: image, video
 * and role results are matched to a chapter by its localToken and only that row is refreshed. Each
 * chapter's characterRoles keeps a trailing "-1" placeholder after its real role keys. A key is
 * the role's id in edit mode and its code otherwise, so getAiTheaterRoleKey and getAiTheaterRole
 * must agree. writeDraft and packetData copy chapters and characters out, and packetData strips
 * the placeholder.
 */
package com.ixbevia.coslove.mvp.aitheater.create.shatter

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AICreateImageResultEvent
import com.ixbevia.coslove.bean.AICreateVideoResultEvent
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.bean.CreateAiTheaterChapter
import com.ixbevia.coslove.bean.CreateAiTheaterDraftBean
import com.ixbevia.coslove.bean.RequestCreateAiTheaterBean
import com.ixbevia.coslove.databinding.ShatterCreateAiTheaterChapterConfigBinding
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateChapterFragment
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateRoleActivity
import com.ixbevia.coslove.mvp.aitheater.create.ChooseTheaterRoleDialog
import com.ixbevia.coslove.mvp.aitheater.create.IAiTheaterCreate
import com.ixbevia.coslove.utils.GsonUtil
import com.ixbevia.coslove.utils.kt.internalStartActivityForResult
import com.hjq.toast.ToastUtils

/**
 * 创建章节
 *
 * @property openIndex Int
 * @property aiTheaterDraftBean CreateAiTheaterDraftBean?
 * @property act AiTheaterCreateActivity?
 */
class CreateAiTheaterChapterShatter : Shatter(), IAiTheaterCreate {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_create_ai_theater_chapter_config
    }

    private val binding: ShatterCreateAiTheaterChapterConfigBinding
        get() = getViewBinding()

    /**
     * Resolves to null when the fragment is detached or hosted by another activity type; every
     * draft operation here then does nothing.
     */
    internal val act: AiTheaterCreateActivity?
        get() = fragment?.activity as? AiTheaterCreateActivity

    /**
     * The activity's draft object, mutated in place, so edits made here are visible to the
     * activity without copying.
     */
    val aiTheaterDraftBean: CreateAiTheaterDraftBean?
        get() = act?.aiTheaterDraftBean

    /**
     * Position of the open chapter; because it starts at 0, switchItem(0) on a one-chapter list
     * returns early without refreshing.
     */
    var openIndex: Int = 0

    override fun initView(view: View, intent: Intent?) {
        super.initView(view, intent)
        // This shatter is handed to the create and bind callbacks; the item type must be
        // registered before models are assigned in setUpChapterListModels.
        binding.rvChapter.linear().setup {
            onCreate(CreateAiTheaterChapterShatterInitViewClosure1x1(this@CreateAiTheaterChapterShatter))
            addType<CreateAiTheaterChapter>(R.layout.item_ai_theater_create_chapter)
            onBind(CreateAiTheaterChapterShatterInitViewClosure1x2(this, this@CreateAiTheaterChapterShatter))
        }

        setUpChapterListModels()
    }

    /**
     * Normalizes every chapter's placeholder by dropping any "-1" and appending one, so repeated
     * calls leave exactly one at the end: ["a","-1","b"] becomes ["a","b","-1"]. The draft's own
     * list becomes the adapter models, then the last chapter is opened.
     */
    private fun setUpChapterListModels() {
        var it = aiTheaterDraftBean ?: return
        it.chapters?.forEach { mit ->
            mit.characterRoles = ArrayList(mit.characterRoles.filter { it != "-1" })
            mit.characterRoles.add(mit.characterRoles.size, "-1")
        }
        binding.rvChapter.bindingAdapter.models = it.chapters

        // With three chapters this opens index 2, which is how addChapter ends up showing the new
        // chapter.
        switchItem(it.chapters.size - 1)
    }

    /**
     * Chapters whose localToken equals the task id get the image url and a single-row refresh; no
     * match changes nothing.
     */
    fun onAiCreateEvent(aiCreateImageResultEvent: AICreateImageResultEvent) {
        aiTheaterDraftBean?.chapters?.forEachIndexed { index, it ->
            if (it.localToken == aiCreateImageResultEvent.taskId) {
                it.bgUrl = aiCreateImageResultEvent.url
                binding.rvChapter.bindingAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Appends the role to the draft's characters and inserts its key into the chapter with the
     * matching token, keeping the player role first. Example with p as player: ["p","x","-1"] →
     * ["p","x"] → ["p","new","x"] → ["p","new","x","-1"]. The row is refreshed even when the key
     * was already present.
     */
    fun onRoleAddResult(token: String, roleDetail: AiTheaterRole) {

        aiTheaterDraftBean?.let {
            it.characters.add(roleDetail)
            // A size of 1 right after the add means the draft had no characters before.
            if (it.characters.size == 1) {
                //如果是第一个角色,那么默认为玩家角色
                roleDetail.player = 1
            }
            it.chapters.forEachIndexed { index, it2 ->

                if (it2.localToken == token) {

                    if (!it2.characterRoles.contains(getAiTheaterRoleKey(roleDetail))) {
                        it2.characterRoles = ArrayList(it2.characterRoles.filter { it != "-1" })
                        if (it2.characterRoles.isNotEmpty()) {
                            if (getAiTheaterRole(it2.characterRoles[0]).player == 1) {
                                it2.characterRoles.add(1, getAiTheaterRoleKey(roleDetail))
                            } else {
                                it2.characterRoles.add(getAiTheaterRoleKey(roleDetail))
                            }
                        } else {
                            it2.characterRoles.add(getAiTheaterRoleKey(roleDetail))
                        }
                        it2.characterRoles.add(it2.characterRoles.size, "-1")
                    }
                    //刷新当前章节
                    binding.rvChapter.bindingAdapter.notifyItemChanged(index)
                }

            }
        }
    }

    /**
     * Updates the existing character in place through copyFrom, matching by id in edit mode and by
     * code otherwise, so chapters holding its key see the new data. The key is appended to the
     * token's chapter if missing, without the player-first ordering, and every row is refreshed
     * because the role may appear in several chapters.
     */
    fun onRoleEditResult(token: String, roleDetail: AiTheaterRole) {
        aiTheaterDraftBean?.let {
            it.characters.forEach { aiRole ->
                if (act?.isEdit() == true) {
                    if (roleDetail.id == aiRole.id) {
                        aiRole.copyFrom(roleDetail)
                    }
                } else {
                    if (roleDetail.code == aiRole.code) {
                        aiRole.copyFrom(roleDetail)
                    }
                }
            }
            it.chapters.forEachIndexed { index, it2 ->
                if (it2.localToken == token) {
                    if (!it2.characterRoles.contains(getAiTheaterRoleKey(roleDetail))) {
                        it2.characterRoles = ArrayList(it2.characterRoles.filter { it != "-1" })
                        it2.characterRoles.add(getAiTheaterRoleKey(roleDetail))
                        it2.characterRoles.add(it2.characterRoles.size, "-1")
                    }
                }
            }
        }
        binding.rvChapter.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * Stores the event's videoId and name as the chapter's background music, matched by token like
     * onAiCreateEvent.
     */
    fun onBgVideo(event: AICreateVideoResultEvent) {
        aiTheaterDraftBean?.let {
            it.chapters.forEachIndexed { index, createAiTheaterChapter ->
                if (createAiTheaterChapter.localToken == event.taskId) {
                    createAiTheaterChapter.bgMusicId = event.videoId
                    createAiTheaterChapter.bgMusicName = event.name
                    binding.rvChapter.bindingAdapter.notifyItemChanged(index)
                }
            }
        }
    }

    /**
     * The passed draft is ignored; the list is rebuilt from the activity's draft.
     */
    override fun readDraft(draft: CreateAiTheaterDraftBean) {
        setUpChapterListModels()
    }

    /**
     * Copies chapter and character references, not copies, into the target; characterRoles still
     * contain the "-1" placeholder.
     */
    override fun writeDraft(draft: CreateAiTheaterDraftBean) {
        var it = aiTheaterDraftBean ?: return
        draft.chapters.clear()
        draft.chapters.addAll(it.chapters)
        draft.characters.clear()
        draft.characters.addAll(it.characters)
    }

    /**
     * Builds copies for the request, with orderNum 1-based from list position and the placeholder
     * removed. Example: a first chapter with roles ["a","b","-1"] gets orderNum 1 and keys
     * ["a","b"]. Edit mode writes the keys to characterIds and sets info.id; create mode writes
     * them to characterCodes.
     */
    override fun packetData(info: RequestCreateAiTheaterBean) {

        var it = aiTheaterDraftBean ?: return

        if (act?.isEdit() == true) {
            info.chapters.clear()
            it.chapters.forEachIndexed { index, createAiTheaterChapter ->
                val newModel = CreateAiTheaterChapter()
                newModel.copyFrom(createAiTheaterChapter)
                newModel.orderNum = index + 1
                // 去掉占位项 "-1" 后复制为 characterIds
                newModel.characterIds =
                    ArrayList(createAiTheaterChapter.characterRoles.filter { it != "-1" })
                info.chapters.add(newModel)
            }
            info.characters.clear()
            info.characters.addAll(it.characters)
            info.id = it.id
        } else {
            info.chapters.clear()
            it.chapters.forEachIndexed { index, createAiTheaterChapter ->
                val newModel = CreateAiTheaterChapter()
                newModel.copyFrom(createAiTheaterChapter)
                newModel.orderNum = index + 1
                // 去掉占位项 "-1" 后复制为 characterCodes
                newModel.characterCodes = ArrayList(createAiTheaterChapter.characterRoles.filter { it != "-1" })
                info.chapters.add(newModel)
            }
            info.characters.clear()
            info.characters.addAll(it.characters)
        }

    }

    /**
     * A first chapter starts blank; later chapters inherit the last chapter's roles, background
     * image and music. The copied "-1" is normalized away by setUpChapterListModels.
     */
    fun addChapter() {
        val it = aiTheaterDraftBean ?: return
        if (it.chapters.size == 0) {
            val newChapter = CreateAiTheaterChapter()
            it.chapters.add(newChapter)
        } else {
            val newChapter = CreateAiTheaterChapter()
            val last = it.chapters.last()
            newChapter.characterRoles.addAll(last.characterRoles)
            newChapter.bgUrl = last.bgUrl
            newChapter.bgMusicId = last.bgMusicId
            newChapter.bgMusicName = last.bgMusicName
            it.chapters.add(newChapter)
        }
        setUpChapterListModels()
    }

    /**
     * Opens role creation with request code 11001; "filter" carries all draft characters as JSON.
     * Callers shown here pass the chapter's localToken, the same token the role result handlers
     * match on.
     */
    private fun startRoleAct(token: String, roleId: String? = null) {
        act?.internalStartActivityForResult(
            AiTheaterCreateRoleActivity::class.java, 11001,
            "novelId" to act?.novelId,
            "role" to roleId,
            "token" to token,
            "filter" to GsonUtil.gson.toJson(getAiTheaterRoleLists())
        )
    }

    /**
     * Same launch, but sends the whole role as JSON under "roleData" instead of an id.
     */
    internal fun startRoleAct(token: String, role: AiTheaterRole) {
        act?.internalStartActivityForResult(
            AiTheaterCreateRoleActivity::class.java, 11001,
            "novelId" to act?.novelId,
            "roleData" to GsonUtil.gson.toJson(role),
            "token" to token,
            "filter" to GsonUtil.gson.toJson(getAiTheaterRoleLists())
        )
    }

    /**
     * Returns the draft's live list, so callers mutating it change the draft; without a draft, a
     * new empty list.
     */
    private fun getAiTheaterRoleLists(): ArrayList<AiTheaterRole> {
        return aiTheaterDraftBean?.characters ?: return arrayListOf()
    }

    /**
     * Skips the placeholder; unknown keys resolve to a blank AiTheaterRole from getAiTheaterRole.
     */
    private fun getChapterAiTheaterRoleLists(model: CreateAiTheaterChapter): ArrayList<AiTheaterRole> {
        // 根据 characterRoles 构建新的 ArrayList
        val temp = arrayListOf<AiTheaterRole>()
        model.characterRoles.forEach {
            if (it != "-1") {
                temp.add(getAiTheaterRole(it))
            }
        }
        return ArrayList(temp)
    }

    /**
     * act!! throws when the fragment is detached. A role picked in the dialog is added before the
     * placeholder and its row is found by indexOf; a key already in the chapter is ignored.
     */
    internal fun showChooseRoleDialog(model: CreateAiTheaterChapter) {
        val dialog = ChooseTheaterRoleDialog(
                act!!, lifecycleScope, act?.aiTheaterDraftBean?.id
        ).apply {
            hasSelectModels = getAiTheaterRoleLists()
            chapterTheaterRole = getChapterAiTheaterRoleLists(model)

            onSelect = {
                startRoleAct(model.localToken, it.role)
            }
            onTheaterRoleSelect = {
                val key = getAiTheaterRoleKey(it)
                if (!model.characterRoles.contains(key)) {
                    model.characterRoles = ArrayList(model.characterRoles.filter { it != "-1" })
                    model.characterRoles.add(key)
                    model.characterRoles.add("-1")
                    this@CreateAiTheaterChapterShatter.binding.rvChapter.bindingAdapter.models?.indexOf(model)?.let {
                        this@CreateAiTheaterChapterShatter.binding.rvChapter.bindingAdapter.notifyItemChanged(it)
                    }
                }

            }
            onBuildNewRole = {
                startRoleAct(model.localToken)
            }
        }
        dialog.show()
    }

    /**
     * Only the role equal to the argument becomes player; all others are reset to 0. Its key is
     * then moved to the front of each chapter containing it, giving the player-first order
     * onRoleAddResult checks: ["a","p","-1"] becomes ["p","a","-1"].
     */
    internal fun setPlayerInRole(role: AiTheaterRole) {
        val key = getAiTheaterRoleKey(role)
        aiTheaterDraftBean?.let {
            it.characters.forEach { itt ->
                if (itt != role) {
                    itt.player = 0
                } else {
                    itt.player = 1
                }

            }
        }
        aiTheaterDraftBean?.let {
            it.chapters.forEach { it2 ->
                if (it2.characterRoles.contains(key)) {
                    it2.characterRoles.remove(key)
                    it2.characterRoles.add(0, key)
                }
            }
        }
        binding.rvChapter.bindingAdapter.notifyDataSetChanged()
    }

    /**
     * Stops at the first problem with a toast. A size of 1 or less fails because the placeholder
     * counts, so ["-1"] alone means no roles. With no draft it returns true.
     */
    fun isComplete(): Boolean {
        aiTheaterDraftBean?.let {

            if (it.chapters.size == 0) {
                ToastUtils.show("最少需要添加一个章节")
                return false
            }
            it.chapters.forEach { mit ->
                if (mit.bgUrl.isNullOrEmpty()) {
                    ToastUtils.show("部分章节信息尚未完善，请完善后再编辑下一环节内容")
                    return false
                }
                if (mit.characterRoles.size <= 1) {
                    ToastUtils.show("部分章节信息尚未完善，请完善后再编辑下一环节内容")
                    return false
                }

                if (mit.title.isNullOrEmpty() || mit.plotSummary.isNullOrEmpty() || mit.taskSuccessFactor.isNullOrEmpty()) {
                    ToastUtils.show("部分章节信息尚未完善，请完善后再编辑下一环节内容")
                    return false
                }
            }
        }
        return true
    }

    /**
     * Null when there is no draft or no characters.
     */
    fun getFistRoleId(): String? {
        aiTheaterDraftBean?.let {
            if (it.characters.isEmpty()) {
                return null
            }
            return it.characters[0].id
        } ?: let {
            return null
        }
    }

    /**
     * Linear search by id in edit mode and by code otherwise; a miss returns a new empty
     * AiTheaterRole rather than null.
     */
    internal fun getAiTheaterRole(key: String): AiTheaterRole {
        //区分角色索引
        if (act?.isEdit() == true) {
            aiTheaterDraftBean?.let {
                it.characters.forEach { character ->
                    if (character.id == key) {
                        return character
                    }
                }
            }
        } else {
            aiTheaterDraftBean?.let {
                it.characters.forEach { character ->
                    if (character.code == key) return character
                }
            }
        }
        return AiTheaterRole()
    }

    /**
     * A null id or code gives "", so roles lacking the field share one key.
     */
    private fun getAiTheaterRoleKey(aiTheaterRole: AiTheaterRole): String {
        if (act?.isEdit() == true) {
            return aiTheaterRole.id?: ""
        } else {
            return aiTheaterRole.code?: ""
        }
    }

    /**
     * Rebinds the old and new rows so both redraw with the changed open state, then asks the
     * fragment to scroll using the new row's on-screen top.
     */
    internal fun switchItem(modelPosition: Int) {
        //定位到当前切换位置
        modelPosition.let {
            if (openIndex == modelPosition) {
                return
            }
        }

        val oldIndex = openIndex
        openIndex = modelPosition

        val layoutManager = binding.rvChapter.layoutManager as LinearLayoutManager
        binding.rvChapter.run {
            bindingAdapter.notifyItemChanged(oldIndex)
            bindingAdapter.notifyItemChanged(openIndex)
            // Measurement runs 512 ms later, once the rebound rows have had time to lay out; if
            // the row has no view by then, findViewByPosition returns null and no scroll happens.
            postDelayed({
                layoutManager.findViewByPosition(modelPosition)?.let { targetView ->
                    val itemLocation = IntArray(2)
                    targetView.getLocationOnScreen(itemLocation)
                    // itemTop 即为目标 Item 距离屏幕顶部的像素值
                    val itemTop: Int = itemLocation[1]
                    (fragment as? AiTheaterCreateChapterFragment)?.scrollToTop(itemTop)
                }
            }, 512)
        }
    }

}
