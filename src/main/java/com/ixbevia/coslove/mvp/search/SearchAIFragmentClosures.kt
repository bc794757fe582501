package com.ixbevia.coslove.mvp.search

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.databinding.ItemRoleTagsBinding
import com.ixbevia.coslove.databinding.ItemSearchResultBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.orEmpty
import com.teltevia.glidedslib.loadImage

/**
 * Spacing between search result rows: 12dp below every row.
 */
internal class SearchAIFragmentItemDecorationClosure : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the bottom offset is set, so the last row also gets 12dp below it.
        outRect.set(0, 0, 0, 12.dp2px)
    }
}

/**
 * Spacing between a result's tag chips: 4dp to the right and below every chip.
 */
internal class SearchAIFragmentItemDecorationRoleTagsClosure : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // Only the right and bottom offsets are set, so the last chip in a line and the last line
        // also keep 4dp.
        outRect.set(0, 0, 4.dp2px, 4.dp2px)
    }
}

/**
 * Empty-result action: logged-in users open character creation; others get the login prompt.
 */
internal object SearchAIFragmentShowEmptyAndListenerClosure : (View) -> Unit {
    override fun invoke(it: View) {
        // The click is reported only for logged-in users.
        if (UserManager.instance.isLogin()) {
            "click".reportEvent("no_result_create_character", "search_result", arrayOf("search_type", "character"))
            WebUrl.CREATE_ROLE_URL.navToWebPager()
        } else {
            ShanYanManager.openLoginAuth("SearchActivity#showEmptyAndListener", false)
        }
    }
}

/**
 * Sets up a result's tag chips: one String per chip. Taps on a chip are swallowed so they do not
 * open the result.
 */
internal object SearchAIFragmentInitRoleTagsRcyClosure : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(setup: BindingAdapter, view: RecyclerView) {
        setup.addType<String> { R.layout.item_role_tags }
        setup.onBind {
            val item = getModel<String>()
            getBinding<ItemRoleTagsBinding>().apply {
                tvClassifyName.text = item
                root.clickWithTrigger(600, null, SearchAIFragmentInitRecycleViewClosure1x2x1x1x1x1)
            }
        }
    }
}

/**
 * Binds one search result row; tapping the row or its connect button opens the chat.
 */
internal class SearchAIFragmentInitRecycleViewClosure1x2(private val fragment: SearchAIFragment) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val model = holder.getModel<AppearBean.ListBean>()
        val binding = holder.getBinding<ItemSearchResultBinding>()
        // Exposure data is set on every bind because rows are reused for other results.
        binding.exposureRoot.setExposureBindData(model)
        binding.ivAvatar.loadImage(model.avatarUrl)
        binding.tvName.text = model.nickname
        binding.tvDesc.text = model.description
        binding.tvData.text = model.chattedUsers.toString().formatBigNum2() + "次聊过"
        // An empty or null startMsg shows the default greeting.
        binding.tvSayHello.text = model.startMsg.orEmpty("Hi ～ 你来了呀！最近过的…")
        // sex 0 shows the girl icon; any other value shows the boy icon.
        binding.ivSex.setImageResource(if (model.sex == 0) R.mipmap.icon_gender_gril else R.mipmap.icon_gender_boy)
        // Tags come as one "/"-separated string: "a/b" gives two chips and null gives none, but an
        // empty string gives one empty chip.
        binding.rcyTags.models = model.tags?.split("/") ?: ArrayList<String>()
        binding.clConnectIt.clickWithTrigger {
            // modelPosition is read when the tap happens, not at bind, so it follows later inserts
            // and removals.
            fragment.doForClickConnect(model, holder.modelPosition)
        }
        binding.root.clickWithTrigger {
            fragment.doForClickConnect(model, holder.modelPosition)
        }
    }
}
