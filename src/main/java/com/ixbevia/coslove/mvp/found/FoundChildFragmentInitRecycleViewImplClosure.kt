/*
 * Sets up a BindingAdapter for a list that mixes tab banners, group panels and role cards, and
 * binds each row according to its layout. invoke first registers the three model types. It then
 * installs one onBind callback that switches on itemViewType. Both item_appear and
 * item_offical_role bind an AppearBean.ListBean. item_tab_banner feeds a banner using the
 * fragment's current data id, and item_ai_group_panel hands its model to an AIGroupPanelView.
 * Clicks and tag lists go back to the FoundChildFragment given at construction, and isOfficial is
 * also fixed at construction.
 */
package com.ixbevia.coslove.mvp.found

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.AIGroupPanelInfo
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.TabPositions
import com.ixbevia.coslove.databinding.ItemAppearBinding
import com.ixbevia.coslove.databinding.ItemOfficalRoleBinding
import com.ixbevia.coslove.databinding.ItemTabBannerBinding
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.formatBigNum2
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.coslove.utils.kt.setMarginTop
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.widget.AIGroupPanelView
import com.teltevia.glidedslib.loadImage

internal class FoundChildFragmentInitRecycleViewImplClosure(
    private val isOfficial: Boolean,
    private val fragment: FoundChildFragment
) : Function2<BindingAdapter, RecyclerView, Unit> {
  override fun invoke(adapter: BindingAdapter, it: RecyclerView) {
    adapter.addType<TabPositions>(R.layout.item_tab_banner)
    adapter.addType<AIGroupPanelInfo>(R.layout.item_ai_group_panel)
    // AppearBean.ListBean is registered through an object built from isOfficial rather than a
    // fixed layout id, and both the item_appear and item_offical_role branches below read a
    // ListBean.
    adapter.addType<AppearBean.ListBean>(FoundChildFragmentInitRecycleViewImplClosure1x1(isOfficial))
    adapter.onBind {
      when (itemViewType) {
        R.layout.item_appear -> {
          val model = getModel<AppearBean.ListBean>()
          val binding: ItemAppearBinding = getBinding<ItemAppearBinding>()
          binding.exposureRoot.setExposureBindData(model)

          // Only the row at layout position 0 gets 7 sw2px of top padding and 15 sw2px of bottom
          // padding.
          if (layoutPosition == 0) {
            binding.root.setPadding(0, 7.sw2px, 0, 15.sw2px)
          }

          // Nicknames are cut by getOmitSubstring with a limit of 8 here, against 5 in the
          // official layout.
          binding.tvName.text = model.nickname.getOmitSubstring(8)
          binding.tvDesc.visibility = if (model.description.isNullOrEmpty()) View.GONE else View.VISIBLE
          binding.tvDesc.text = model.description
          // The stats line is built from counts above zero only, and each count after the first is
          // prefixed with a slash. So with chattedUsers 0, capsules 3 and stories 2 the text
          // starts with the slash. When no count is above zero, a fixed text is shown instead.
          var mutiText = ""
          if (model.chattedUsers > 0) mutiText += "${model.chattedUsers.toString().formatBigNum2()}次聊过"
          if (model.capsules > 0) mutiText += "/${model.capsules.toString().formatBigNum2()}个记忆胶囊"
          if (model.stories > 0) mutiText += "/${model.stories.toString().formatBigNum2()}个故事"
          if (mutiText.isEmpty()) mutiText = "还没有人撩过，快来跟他互动吧～"
          binding.chattedUsers.text = mutiText
          binding.belongTo.text = model.belongTo.getOmitSubstring(7, "")
          // A belongTo of four or more characters narrows the name to 114dp, and anything shorter
          // allows 152dp. For example, length 5 gives 114dp and length 3 gives 152dp.
          binding.tvName.maxWidth = (if ((model.belongTo?.length).orDef() >= 4) 114 else 152).dp2px
          binding.img.loadImage(model.avatarUrl.toString())
          // A sex of 0 selects the girl icon and chat background, and any other value selects the
          // boy ones.
          binding.sex.setImageResource(if (model.sex == 0) R.mipmap.icon_gender_gril else R.mipmap.icon_gender_boy)
          binding.imgChat.setImageResource(if (model.sex == 0) R.drawable.bg_chat_girl else R.drawable.bg_chat_boy)
          binding.tvContent.text = ""
          val tags = model.tags
          // Tags are a slash-separated string, so "a/b" becomes ["a", "b"], which is handed to the
          // fragment to fill the nested tag list. A null tags string skips that call.
          tags?.split("/")?.let {
            fragment.initRoleTagsRcy(binding.rcyTags, it as MutableList<String>)
          }
          // orEmpty is given a fixed greeting as the fallback for startMsg.
          binding.tvSayHello.text = orEmpty(model.startMsg, "Hi ～ 你来了呀！最近过的…")

          itemClicked(FoundChildFragmentInitRecycleViewImplClosure1x2x4(fragment, model))
        }

        R.layout.item_tab_banner -> {
          val model = getModel<TabPositions>()
          val binding: ItemTabBannerBinding = getBinding<ItemTabBannerBinding>()
          // The banner gets the fragment's current data id, or null when curData is null, together
          // with this row's coslove_tab.
          binding.vBanner.feedData(fragment.curData?.id, model.coslove_tab)

          if (modelPosition == 0) {
            binding.vBanner.setMarginTop(7.sw2px)
          }
        }

        R.layout.item_offical_role -> {
          val model = getModel<AppearBean.ListBean>()
          val binding: ItemOfficalRoleBinding = getBinding<ItemOfficalRoleBinding>()
          binding.exposureRoot.setExposureBindData(model)
          if (modelPosition == 0) {
            binding.root.setPadding(0, 7.sw2px, 0, 15.sw2px)
          }

          // Even rows use the left-aligned layout, odd rows the right-aligned one
          val five2Gone = modelPosition % 2 == 0
          // Both halves exist in the layout, so picking every view from one side here makes all
          // the writes below land on the visible half only.
          binding.clRoleLeft.visibility = if (five2Gone) View.VISIBLE else View.GONE
          binding.clRoleRight.visibility = if (!five2Gone) View.VISIBLE else View.GONE
          val tvName = if (five2Gone) binding.tvNameLeft else binding.tvNameRight
          val tvContent = if (five2Gone) binding.tvContentLeft else binding.tvContentRight
          val tvDesc = if (five2Gone) binding.tvDescLeft else binding.tvDescRight
          val chattedUsers = if (five2Gone) binding.chattedUsersLeft else binding.chattedUsersRight
          val belongTo = if (five2Gone) binding.belongToLeft else binding.belongToRight
          val ivLock = if (five2Gone) binding.ivLockLeft else binding.ivLockRight
          val ivUnlockCover = if (five2Gone) binding.ivUnlockCoverLeft else binding.ivUnlockCoverRight
          val ivBackground = if (five2Gone) binding.ivBackgroundLeft else binding.ivBackgroundRight
          val ivHeartBeatPlay = if (five2Gone) binding.ivHeartBeatPlayLeft else binding.ivHeartBeatPlayRight
          val imgChatWhole = if (five2Gone) binding.imgChatLeftWhole else binding.imgChatRightWhole
          val imgChat = if (five2Gone) binding.imgChatLeft else binding.imgChatRight
          val sex = if (five2Gone) binding.sexLeft else binding.sexRight

          tvName.text = model.nickname.getOmitSubstring(5)
          tvContent.text = model.tags
          tvDesc.text = model.description
          // Unlike item_appear, this branch always shows the chat count, even when it is zero.
          chattedUsers.text = model.chattedUsers.toString().formatBigNum2() + "次聊过"
          belongTo.text = model.belongTo
          // The lock icon and the unlock cover are shown together, and only for locked roles.
          ivLock.visibility = if (model.isLock) View.VISIBLE else View.GONE
          ivUnlockCover.visibility = if (model.isLock) View.VISIBLE else View.GONE
          ivBackground.loadImage(model.coverUrl)
          ivHeartBeatPlay.setImageResource(if (model.hasStory) R.drawable.btn_ai_story else R.drawable.ic_heart_beat_play)
          // needShowStoryOrPlay picks between two states: either the story/play button with the
          // small chat image, or the whole chat image alone.
          ivHeartBeatPlay.visibility = if (model.needShowStoryOrPlay()) View.VISIBLE else View.GONE
          ivHeartBeatPlay.clickWithTrigger(block = FoundChildFragmentInitRecycleViewImplClosure1x2x1(fragment, model))
          imgChatWhole.visibility = if (model.needShowStoryOrPlay()) View.GONE else View.VISIBLE
          imgChat.visibility = if (model.needShowStoryOrPlay()) View.VISIBLE else View.GONE


          val isGril = model.sex == 0
          sex.setImageResource(if (isGril) R.mipmap.icon_gender_gril else R.mipmap.icon_gender_boy)
          imgChat.setImageResource(if (isGril) R.drawable.bg_chat_girl2 else R.drawable.bg_chat_boy2)
          imgChatWhole.setImageResource(if (isGril) R.drawable.bg_chat_girl3 else R.drawable.bg_chat_boy3)

          itemClicked(FoundChildFragmentInitRecycleViewImplClosure1x2x2(fragment, model))
        }

        R.layout.item_ai_group_panel -> {
          val model = getModel<AIGroupPanelInfo>()
          // This branch uses no typed binding, so the panel view is looked up by its id.
          val vAIGroup = findView<AIGroupPanelView>(R.id.vAIGroup)
          vAIGroup.feedData(model)
        }
      }
    }
  }
}
