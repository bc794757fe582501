/*
 * Binds one search-result group to its item view. It fills the title and description, passes the
 * group's role list to the nested list, and adds a click handler. The fragment is kept so the
 * click can read the current keyword and open the chat from the fragment's host activity.
 */
package com.ixbevia.coslove.mvp.search

import androidx.core.view.isVisible
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.bean.SearchGroup
import com.ixbevia.coslove.databinding.ItemSearchAiGroupBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.groupchat.AIGroupChatActivity
import com.ixbevia.coslove.utils.kt.internalStartActivity

class SearchGroupFragmentInitRecycleViewClosure1x2(private val fragment: SearchGroupFragment):(BindingAdapter.BindingViewHolder)->Unit {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {

        val searchAI = onBind.getModel<SearchGroup>()
        val binding = onBind.getBinding<ItemSearchAiGroupBinding>()
        binding.title.text = searchAI.name
        // A null or empty description hides the view, but its text is still set.
        binding.desc.isVisible = !searchAI.description.isNullOrEmpty()
        binding.desc.text = searchAI.description
        binding.recycleView.setModels(searchAI.roleList)

        with(onBind) {
            itemClicked {
                // Logged-in users get a reported click and then the chat screen. Other users only
                // get the login prompt, and no event is reported.
                if (UserManager.instance.isLogin()) {
                    "click".reportEvent("search_result_click", "search_result", arrayOf(
                        "key_word", fragment.keyWord,
                        "position", onBind.modelPosition.toString(),
                        "ai_groupchat_id", searchAI.aiGroupId,
                        "character_id", "",
                        "search_type", "ai_groupchat",
                    ))
                    // If the fragment has no activity at this point, the event is still reported
                    // but nothing opens.
                    fragment.activity?.internalStartActivity(AIGroupChatActivity::class.java,"aiGroupId" to searchAI.aiGroupId)
                } else {
                    ShanYanManager.openLoginAuth("SearchActivity#click", false)
                }
            }
        }
    }
}
