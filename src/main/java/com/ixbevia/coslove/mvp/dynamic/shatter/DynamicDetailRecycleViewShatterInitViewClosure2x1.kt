/*
 * Binds each row of the dynamic detail list by its view type. The post row gets avatar, name,
 * time, lock state, text and a picture grid. The comment header, empty, comment, reply and footer
 * rows are only restyled. Every branch reuses the view binding cached on the holder and creates it
 * from the item view on first bind, so later binds skip the view lookup. When the shatter's
 * isFromFun flag is set, each branch swaps in alternate colors and drawables. Picture taps send
 * non-members to a purchase dialog, open a preview for status 3 and start unlocking for statuses
 * 0, 1 and 4.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import android.graphics.Color
import android.view.View
import androidx.core.view.isVisible
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.DynamicInfo
import com.ixbevia.coslove.databinding.ItemCapsuleCommentBottomBinding
import com.ixbevia.coslove.databinding.ItemCapsuleCommentEmptyBinding
import com.ixbevia.coslove.databinding.ItemCapsuleCommentTopBinding
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentBinding
import com.ixbevia.coslove.databinding.ItemCapsuleItemCommentReplyBinding
import com.ixbevia.coslove.databinding.LayoutDynamicDetailBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.mvp.chat.chatitem.PictureDetailPreviewActivity
import com.ixbevia.coslove.mvp.dynamic.DynamicUnlockManager
import com.ixbevia.coslove.utils.kt.isMember
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.coslove.web.BrowserDialog
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

//时刻详情绑定数据
internal class DynamicDetailRecycleViewShatterInitViewClosure2x1(private val shatter: DynamicDetailRecycleViewShatter) :
    (BindingAdapter.BindingViewHolder) -> Unit {
    /**
     * The view type equals the row's layout resource id, and the branches test different ids, so
     * at most one branch runs per bind; an unknown view type falls through all of them and nothing
     * is bound.
     */
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        if (onBind.itemViewType == R.layout.layout_dynamic_detail) {
            val model = onBind.getModel<DynamicInfo>()
            var binding = onBind.viewBinding
            // The cached binding is null only on a holder's first bind. It is then created and
            // stored on the holder, and later binds cast the stored one. The cast relies on a
            // holder keeping the same view type, which is why each branch only casts inside its
            // own type check.
            if (binding == null) {
                binding = LayoutDynamicDetailBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
            } else {
                binding = onBind.viewBinding as LayoutDynamicDetailBinding
            }
            val layoutDynamicDetailBinding: LayoutDynamicDetailBinding = binding
            // The alternate colors are applied only while isFromFun is true; this branch sets
            // nothing back when it is false.
            if (shatter.isFromFun){
                layoutDynamicDetailBinding.detailLayout.background = ShapeBuilder().apply {
                    solid("#2B293E")
                    corner(16f)
                }.build()
                layoutDynamicDetailBinding.nickname.setTextColor("#A0A6FF".parseColor())
                layoutDynamicDetailBinding.dynamicTime.setTextColor("#999999".parseColor())
                layoutDynamicDetailBinding.tvPurview.setTextColor("#99FFFFFF".parseColor())
                layoutDynamicDetailBinding.tvDesc.setTextColor("#D6FFFFFF".parseColor())

            }
            // These fields are set on every bind because the holder may be showing a different
            // model from an earlier bind.
            layoutDynamicDetailBinding.avatarView.loadImage(model.roleAvatar)
            layoutDynamicDetailBinding.nickname.text = model.roleName
            layoutDynamicDetailBinding.dynamicTime.text = model.issuedAt
            // Type 2 shows both the lock icon and the purview label; any other type hides both.
            // This keeps a reused holder from carrying over the lock state of an earlier model.
            layoutDynamicDetailBinding.ivLock.isVisible = model.type == 2
            layoutDynamicDetailBinding.tvPurview.isVisible = model.type  == 2
            layoutDynamicDetailBinding.tvDesc.text = model.content

            // One listener serves both the avatar and the nickname. It opens the role info web
            // page on the "dynamic" tab, and a null role is sent as an empty string.
            val  clickListener = View.OnClickListener {
                WebUrl.ROLE_INFO_PAGE.webParams("tabId","dynamic").webParams("role",model.role ?:"").navToWebPager()
            }
            layoutDynamicDetailBinding.avatarView.setOnClickListener(clickListener)
            layoutDynamicDetailBinding.nickname.setOnClickListener(clickListener)

            // The grid is hidden when imgs is null or empty, but the URL list from nineImageList
            // is still handed to it on every bind.
            layoutDynamicDetailBinding.nineImageLayout.isVisible = model.imgs.isNullOrEmpty().not()
            layoutDynamicDetailBinding.nineImageLayout.setImageUrls(model.nineImageList())
            layoutDynamicDetailBinding.nineImageLayout.setOnClickItemListener { position, url ->
                if (!onBind.isMember()) {
                    val dialogUrl = WebUrl.GENERAL_PURCHASE.webParams("role",model.role ?:"").webParams("type","member").webParams("scences","moment_in_moment_detail")
                    val dialog = BrowserDialog(shatter.activity, dialogUrl)
                    dialog.show()
                    reportEvent("click","vip_in_moment_click","character_detail","character_id", model.role)
                    return@setOnClickItemListener
                }
                // Status 3 opens the full-size preview at the tapped position with the model's
                // urlList. Statuses 0, 1 and 4 start unlocking. Any other status ignores the tap.
                when (model.status) {
                    3 -> {//点击查看大图
                        shatter.activity.navigationTo<PictureDetailPreviewActivity>("position" to position, "imageUrls" to model.urlList)
                    }
                    0, 1, 4 -> {
                        // Unlocking takes its ids from the shatter's dynamicInfo rather than the
                        // bound model, and passes nulls if dynamicInfo is null. The error code
                        // comes from the model. On success, the closure built around the shatter
                        // runs.
                        DynamicUnlockManager.startUnlockingProcess(
                            shatter.dynamicInfo?.dynamicId,
                            shatter.dynamicInfo?.role,
                            shatter.dynamicInfo?.roleId,
                            model.errorCode,
                            false
                        ).unLockSuccess(DynamicDetailRecycleViewShatterInitViewClosure2x1x4x1(shatter))
                    }
                }
            }
        }
        // The comment header row only gets restyling: its background, count color, edit and upload
        // icons, input box shape, hint and text colors, and sort icon.
        if (onBind.itemViewType == R.layout.item_capsule_comment_top) {
            var binding = onBind.viewBinding
            if (binding == null) {
                binding = ItemCapsuleCommentTopBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
            } else {
                binding = onBind.viewBinding as ItemCapsuleCommentTopBinding
            }

            val itemCapsuleCommentTopBinding: ItemCapsuleCommentTopBinding = binding
            if (shatter.isFromFun) {
                itemCapsuleCommentTopBinding.commentLayout.setBackgroundResource(R.drawable.bg_capsule_comment_top_fun)
                itemCapsuleCommentTopBinding.commentNum.setTextColor(Color.WHITE)
                itemCapsuleCommentTopBinding.iconEditCom.setImageResource(R.drawable.ic_capsule_comment_ed_fun)
                itemCapsuleCommentTopBinding.btnUploadImage.setImageResource(R.drawable.ic_capsule_create_com_img_fun)
                itemCapsuleCommentTopBinding.editComLayout.background = ShapeBuilder().apply {
                    solid("#24C6C9FF")
                    corner(20f)
                }.build()
                itemCapsuleCommentTopBinding.editBottomCom.setHintTextColor("#7A7AA8".parseColor())
                itemCapsuleCommentTopBinding.editBottomCom.setTextColor(Color.WHITE)
                itemCapsuleCommentTopBinding.ivSort.setImageResource(R.drawable.ic_comment_hot_fun)
            }
        }
        // The empty-comments row uses the same background drawable as the footer row bound below.
        if (onBind.itemViewType == R.layout.item_capsule_comment_empty) {
            var binding = onBind.viewBinding
            if (binding == null) {
                binding = ItemCapsuleCommentEmptyBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
            } else {
                binding = onBind.viewBinding as ItemCapsuleCommentEmptyBinding
            }

            val itemCapsuleCommentEmptyBinding: ItemCapsuleCommentEmptyBinding = binding
            if (shatter.isFromFun) {
                itemCapsuleCommentEmptyBinding.rootLayout.setBackgroundResource(R.drawable.bg_capsule_comment_bottom_fun)
            }
        }
        // A top-level comment row is restyled with the same background, nickname color, "me" tag
        // style, like color and divider color as the reply row below.
        if (onBind.itemViewType == R.layout.item_capsule_item_comment) {
            var binding = onBind.viewBinding
            if (binding == null) {
                binding = ItemCapsuleItemCommentBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
            } else {
                binding = onBind.viewBinding as ItemCapsuleItemCommentBinding
            }
            val itemCapsuleItemCommentBinding: ItemCapsuleItemCommentBinding = binding
            if (shatter.isFromFun) {
                itemCapsuleItemCommentBinding.rootLayout.setBackgroundResource(R.drawable.bg_capsule_msg_fun)
                itemCapsuleItemCommentBinding.userNickname.setTextColor("#B4B4B8".parseColor())
                itemCapsuleItemCommentBinding.meTag.setBackgroundResource(R.drawable.bg_shape_comment_me_fun)
                itemCapsuleItemCommentBinding.meTag.setTextColor(Color.WHITE)
                itemCapsuleItemCommentBinding.commentContent.setTextColor(Color.WHITE)
                itemCapsuleItemCommentBinding.likeNum.setTextColor("#8E8ED2".parseColor())
                itemCapsuleItemCommentBinding.line.setBackgroundColor("#463D62".parseColor())
            }
        }

        // The reply row takes the same colors as a comment, plus colors for time and location, the
        // reply label, and the expand and collapse texts and icons.
        if (onBind.itemViewType == R.layout.item_capsule_item_comment_reply) {
            var binding = onBind.viewBinding
            if (binding == null) {
                binding = ItemCapsuleItemCommentReplyBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
            } else {
                binding = onBind.viewBinding as ItemCapsuleItemCommentReplyBinding
            }
            val itemCapsuleItemCommentReplyBinding: ItemCapsuleItemCommentReplyBinding = binding
            if (shatter.isFromFun) {
                itemCapsuleItemCommentReplyBinding.rootLayout.setBackgroundResource(R.drawable.bg_capsule_msg_fun)
                itemCapsuleItemCommentReplyBinding.userNickname.setTextColor("#B4B4B8".parseColor())
                itemCapsuleItemCommentReplyBinding.meTag.setBackgroundResource(R.drawable.bg_shape_comment_me_fun)
                itemCapsuleItemCommentReplyBinding.meTag.setTextColor(Color.WHITE)
                itemCapsuleItemCommentReplyBinding.commentContent.setTextColor("#FFFFFF".parseColor())
                itemCapsuleItemCommentReplyBinding.timeAndIp.setTextColor("#B4B4B8".parseColor())
                itemCapsuleItemCommentReplyBinding.tvHF.setTextColor("#66FFFFFF".parseColor())
                itemCapsuleItemCommentReplyBinding.likeNum.setTextColor("#8E8ED2".parseColor())
                itemCapsuleItemCommentReplyBinding.tvExpandCount.setTextColor("#CCA0A6FF".parseColor())
                itemCapsuleItemCommentReplyBinding.tvZk.setTextColor("#CCA0A6FF".parseColor())
                itemCapsuleItemCommentReplyBinding.tvSq.setTextColor("#CCA0A6FF".parseColor())
                itemCapsuleItemCommentReplyBinding.ivZk1.setImageResource(R.drawable.ic_capsule_comment_expand_fun)
                itemCapsuleItemCommentReplyBinding.ivZk.setImageResource(R.drawable.ic_capsule_comment_expand_fun)
                itemCapsuleItemCommentReplyBinding.ivSq.setImageResource(R.drawable.ic_capsule_comment_collapse_fun)
                itemCapsuleItemCommentReplyBinding.line.setBackgroundColor("#463D62".parseColor())
            }
        }

        // The footer row gets only its background, shared with the empty-comments row above.
        if (onBind.itemViewType == R.layout.item_capsule_comment_bottom) {
            var binding = onBind.viewBinding
            if (binding == null) {
                binding = ItemCapsuleCommentBottomBinding.bind(onBind.itemView).also { onBind.viewBinding = it }
            } else {
                binding = onBind.viewBinding as ItemCapsuleCommentBottomBinding
            }
            val itemCapsuleCommentBottomBinding: ItemCapsuleCommentBottomBinding = binding
            if (shatter.isFromFun) {
                itemCapsuleCommentBottomBinding.rootLayout.setBackgroundResource(R.drawable.bg_capsule_comment_bottom_fun)
            }
        }

    }
}
