/*
 * Keeps the story's cast of characters for the story-creation screen, holding it in the activity's
 * draft bean and showing it in a six-column grid. Roles are added through ChooseRoleDialog or
 * removed through tryDelete; each change rebuilds the grid via setPeople and sends
 * "EVENT_ROLES_CHANGE" to sibling shatters. The view model's roleListLd drives the dialog: a pair
 * flagged true only refreshes search results, while false opens it preloaded with the current
 * selection. initView must run first, since it sets the lateinit bean that every other method
 * reads.
 */
package com.ixbevia.coslove.mvp.storychat.create.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.dialog.createDialog
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.databinding.ShatterAiCreateGroupChatBinding
import com.ixbevia.coslove.mvp.groupchat.group.create.ChooseRoleDialog
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryViewModel
import com.ixbevia.coslove.mvp.storychat.create.ICreateStoryShatter
import com.hjq.toast.ToastUtils

class CreateStoryRoleShatter : Shatter(), ICreateStoryShatter{

    /**
     * Obtained through the activity's viewModels, so every caller asking that activity gets the
     * same CreateStoryViewModel instance.
     */
    internal val viewModel by lazy {
        (activity as ComponentActivity).viewModels<CreateStoryViewModel>().value
    }

    override fun getLayoutResId() = R.layout.shatter_ai_create_group_chat

    private val binding:ShatterAiCreateGroupChatBinding get() = viewBinding()
    /**
     * Set in initView to the activity's draftBean and replaced by readDraft; reading it before
     * either runs throws UninitializedPropertyAccessException.
     */
    private lateinit var createStoryInfoBean:CreateStoryDraftBean

    private var chooseRoleDialog: ChooseRoleDialog? = null

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

        // Requires the fragment's activity to be a CreateStoryActivity; any other case makes this
        // cast throw.
        createStoryInfoBean = ((fragment?.activity) as CreateStoryActivity).draftBean

        binding.tvPeople.text = "故事中的人物（0/6）"
        binding.tip.visibility = View.GONE

        // Stays null when there is no fragment or activity, and then every dialog call below is
        // skipped.
        chooseRoleDialog = fragment?.activity?.run {
            ChooseRoleDialog(this,"story")
        }
        // Replaces the whole role list with the dialog's selection instead of appending to it.
        chooseRoleDialog?.onAdd = {
            createStoryInfoBean.roleList.clear()
            createStoryInfoBean.roleList.addAll(it)
            setPeople()
            sendShatterEvent("EVENT_ROLES_CHANGE")
        }
        chooseRoleDialog?.isMaxLimit = CreateStoryRoleShatterInitViewClosure3
        // Passes true so the resulting LiveData value only refreshes an already open dialog.
        chooseRoleDialog?.onSearch = {
            viewModel.chooseRoleList(it,true)
        }
        initRecycleView()
        setPeople()
    }
    private fun initRecycleView(){
        binding.rvRole.grid(6).setup {

            addType<CreateGroupRole>(R.layout.item_ai_create_group_role)

            onBind(CreateStoryRoleShatterInitRecycleViewClosure1x1(this@CreateStoryRoleShatter))
        }
    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // it.first is true for search results and false for the initial load, which opens the
        // dialog.
        viewModel.roleListLd.observe(this) {
            ((fragment?.activity) as? CreateStoryActivity)?.dismissLoading()
            chooseRoleDialog?.run {
                if (it.first){
                    if (isShowing){
                        setModels(it.second ?: ArrayList(),true)
                    }
                }else{
                    show()
                    // Entries with role "-1" are left out of the preselected set.
                    hasSelectModels = ArrayList(createStoryInfoBean.roleList.filter {
                        it.role != "-1"
                    })
                    setModels(it.second ?: ArrayList(),false)
                }
            }
        }
    }

    private fun setPeople(){
        // The count is one more than the number of chosen roles, so two roles shows "(3/6)".
        val peopleCount = createStoryInfoBean.roleList.size + 1
        binding.tvPeople.text = "故事中的人物 ($peopleCount/6) "
        val showList = ArrayList<CreateGroupRole>()
        showList.addAll(createStoryInfoBean.roleList)
        // "0" is the leading add entry; "-1" is appended only while fewer than five roles are chosen
        if (showList.size == 5){
            showList.add(0, CreateGroupRole(role = "0"))
        }else{
            showList.add(0, CreateGroupRole(role = "0"))
            showList.add(CreateGroupRole(role = "-1"))
        }
        // With two roles the grid gets ["0", r1, r2, "-1"]; with five it gets ["0", r1 to r5].
        binding.rvRole.bindingAdapter.models = showList
    }

    override fun isComplete(): Boolean {
        return if (createStoryInfoBean.roleList.size < 1){
            ToastUtils.show("故事至少需要添加一个人物")
            false
        } else{
            true
        }
    }

    internal fun tryDelete(role:CreateGroupRole){
        // Looks up the chapter config shatter in the activity-level cache when there is no
        // fragment and in the fragment-level cache otherwise; a role it uses needs confirmation
        // first.
        if (((if (fragment == null) {
                shatterManager?.shatterCache?.getShatter(CreateStoryChapterConfigShatter::class.java.simpleName)
            } else {
                shatterManagerFragment?.shatterCache?.getShatter(CreateStoryChapterConfigShatter::class.java.simpleName)
            }) as? CreateStoryChapterConfigShatter)?.containRole(role) == true){
            createDialog(activity).apply {
                title("确认删除人物吗？")
                message("删除后人物的开场白也会被删除")
                leftButton("取消", click = CreateStoryRoleShatterTryDeleteClosure1x1(this))
                // Confirming runs the same remove, redraw and notify steps as the unconfirmed
                // path.
                rightButton("确定"){
                    createStoryInfoBean.roleList.remove(role)
                    setPeople()
                    sendShatterEvent("EVENT_ROLES_CHANGE")
                }
            }.show()
        }else{
            createStoryInfoBean.roleList.remove(role)
            setPeople()
            sendShatterEvent("EVENT_ROLES_CHANGE")
        }
    }

    override fun readDraft(draft: CreateStoryDraftBean) {
        createStoryInfoBean = draft
        setPeople()
    }

    override fun writeDraft(draft: CreateStoryDraftBean) {
        // Clearing first means the draft ends up holding exactly the current roles, with none kept
        // from earlier writes.
        draft.roleList.clear()
        draft.roleList.addAll(createStoryInfoBean.roleList)
    }

    override fun packetData(info: RequestCreateStoryBean) {
        info.roleList.clear()
        createStoryInfoBean.roleList.forEach {
            // Null or empty role ids are skipped, so the request list can be shorter than
            // roleList.
            it.role?.let {
                role ->
                if (role.isNotEmpty()){
                    info.roleList.add(role)
                }
            }
        }
    }

    fun getFirstRole():CreateGroupRole?{
        // Returns the earliest-added role; an empty list shows a toast and returns null.
        return if (createStoryInfoBean.roleList.size == 0){
            ToastUtils.show("请先添加故事人物")
            null
        }else{
            createStoryInfoBean.roleList[0]
        }
    }
}
