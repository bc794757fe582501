/*
 * Shows the group's member roles in a list, with the current user first. initView sets up the list
 * through RoleListSetup. loadData reads the saved group info and calls setPeople, which builds the
 * item list and gives it to the adapter. setPeople depends on createGroupInfoBean, so loadData
 * must set that field first.
 */
package com.ixbevia.coslove.mvp.groupchat.group.detail.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.CreateGroupInfoBean
import com.ixbevia.coslove.bean.CreateGroupRole
import com.ixbevia.coslove.bean.RequestCreateGroupInfo
import com.ixbevia.coslove.databinding.ShatterAiGroupDetailChatBinding
import com.ixbevia.coslove.mvp.groupchat.group.detail.AiGroupDetailKey
import com.ixbevia.coslove.mvp.groupchat.group.detail.IAiGroupDetailShatter

/**
 * 聊天界面
 */
class AiGroupDetailChatShatter : Shatter(), IAiGroupDetailShatter {
    override fun getLayoutResId(): Int = R.layout.shatter_ai_group_detail_chat

    // Binds the contain view lazily via the generated bind(View) method and caches it
    private val binding: ShatterAiGroupDetailChatBinding
        get() {
            viewBinding?.let { return it as ShatterAiGroupDetailChatBinding }
            // The generated bind method is static, so it is invoked with a null receiver; later
            // reads return the cached viewBinding instead.
            val bound = ShatterAiGroupDetailChatBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, containView) as ShatterAiGroupDetailChatBinding
            viewBinding = bound
            return bound
        }
    /**
     * Set only in loadData; reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var createGroupInfoBean: CreateGroupInfoBean
    override fun packetData(info: RequestCreateGroupInfo) {

    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        binding.rvRole.grid(6).setup(RoleListSetup)
    }

    private fun setPeople(){
        val showList = arrayListOf<CreateGroupRole>()
        showList.addAll(createGroupInfoBean.roleList)
        // A placeholder with role "0" stands for the current user at index 0; for example, three
        // group roles give four items, with me first. The roles are copied into a new list first,
        // so roleList itself is left unchanged.
        showList.add(0, CreateGroupRole(role = "0"))
        binding.rvRole.bindingAdapter.models = showList
    }
    override fun loadData(infoBean: CreateGroupInfoBean) {
        // Reads the group info from saved data under AiGroupDetailKey.data; !! throws
        // NullPointerException if nothing was saved.
        createGroupInfoBean = getSaveData<CreateGroupInfoBean>(AiGroupDetailKey.data)!!
        setPeople()
    }
}
