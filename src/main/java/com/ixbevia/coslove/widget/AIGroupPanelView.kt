/*
 * Card view for one AI group chat. Every constructor inflates the same layout once and attaches
 * the click listener. feedData then fills the title, shortened author, description and a
 * background chosen by alias, plus up to five circular avatars. The data passed in is kept, so a
 * tap can open the group chat screen with its id, or the login flow when no user is logged in.
 */
package com.ixbevia.coslove.widget

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView

import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AIGroupPanelInfo
import com.ixbevia.coslove.bean.AIRoleInfo
import com.ixbevia.coslove.databinding.ViewAiGroupPanelBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.autoxmlib.dsl.ShapeBuilder
import com.teltevia.glidedslib.loadImage

/**
 *AI群聊Panel
 */
class AIGroupPanelView : FrameLayout {
    constructor(context: Context):super(context){
        initView(null)
    }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView(attrs)
    }

    /**
     * Set in initView during construction, so it is non-null for the rest of the view's life.
     */
    private var binding: ViewAiGroupPanelBinding? = null
    /**
     * The last value given to feedData, read by goAIGroup when the card is tapped.
     */
    private var data: AIGroupPanelInfo? = null

    private fun initView(attrs: AttributeSet?) {
        // Inflated with no parent, so the layout's root params are ignored; addView below gives it
        // match_parent explicitly.
        val mView = LayoutInflater.from(context).inflate(R.layout.view_ai_group_panel, null)
        binding = ViewAiGroupPanelBinding.bind(mView)
        //初始化点击事件
        initListener()
        addView(mView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    fun feedData(data: AIGroupPanelInfo?) {
        this.data = data
        binding?.also {
            it.tvTittle.text = data?.name
            it.tvAuthor.text = data?.belongTo?.getOmitSubstring(5,"")
            it.tvDesc.text = data?.description
            // Only the exact alias "guanfangrenwu" gets the darker fill. Any other alias,
            // including null, gets "#FF2D2C37".
            if (TextUtils.equals(data?.alias, "guanfangrenwu")) {
                it.llBg.background = ShapeBuilder().apply {
                    solid("#FF22212F")
                    corner(16f)
                }.build()
            } else {
                it.llBg.background = ShapeBuilder().apply {
                    solid("#FF2D2C37")
                    corner(16f)
                }.build()
            }
        }
        // Seven roles, for example, are cut to the first five with subList(0, 5). A null list
        // reaches setMultiAvatar as null and shows nothing.
        if (data?.roleList?.size.orDef(0) > 5) {
            setMultiAvatar(data?.roleList?.subList(0, 5))
        } else {
            setMultiAvatar(data?.roleList)
        }
    }


    private fun setMultiAvatar(roleList: List<AIRoleInfo>?) {
        // Returns before removeAllViews, so an empty or null list leaves the avatars from an
        // earlier feedData on screen.
        if (roleList.isNullOrEmpty()) return
        binding?.also {
            it.flAvatar.removeAllViews()
            // Only sizes 2 to 5 have a layout. A single role matches none, so after the container
            // is cleared the method returns with it empty.
            val pView = when (roleList.size) {
                // With attachToRoot true, inflate returns flAvatar itself, so the findViewById
                // calls below search the whole container.
                2 -> LayoutInflater.from(context).inflate(R.layout.view_ai_group_avatar_2, it.flAvatar, true)
                3 -> LayoutInflater.from(context).inflate(R.layout.view_ai_group_avatar_3, it.flAvatar, true)
                4 -> LayoutInflater.from(context).inflate(R.layout.view_ai_group_avatar_4, it.flAvatar, true)
                5 -> LayoutInflater.from(context).inflate(R.layout.view_ai_group_avatar_5, it.flAvatar, true)
                else -> null
            } ?: return
            // The role at index i is loaded into iv_(i+1), matching the slot count of the layout
            // chosen above.
            roleList.forEachIndexed { index, createGroupRole ->
                when (index) {
                    0 -> {
                        asyncLoadImage(createGroupRole.avatarUrl, pView.findViewById(R.id.iv_1))
                    }

                    1 -> {
                        asyncLoadImage(createGroupRole.avatarUrl, pView.findViewById(R.id.iv_2))
                    }

                    2 -> {
                        asyncLoadImage(createGroupRole.avatarUrl, pView.findViewById(R.id.iv_3))

                    }

                    3 -> {
                        asyncLoadImage(createGroupRole.avatarUrl, pView.findViewById(R.id.iv_4))

                    }

                    4 -> {
                        asyncLoadImage(createGroupRole.avatarUrl, pView.findViewById(R.id.iv_5))
                    }

                    else -> {
                        asyncLoadImage(createGroupRole.avatarUrl, pView.findViewById(R.id.iv_1))
                    }
                }
            }
        }

    }


    /**
     * Each avatar is cropped to a circle, with a circular placeholder drawable.
     */
    private fun asyncLoadImage(url: String?, imageView: ImageView) {
        imageView.loadImage(url) {
            circleCrop()
            placeholder(R.drawable.shape_bg_default_img_circle)
        }
    }

    private fun initListener() {
        binding?.root?.clickWithTrigger {
            goAIGroup()
        }
    }

    private fun goAIGroup() {
        // Logged in: the chat screen opens only when aiGroupId is non-null. A card never fed data
        // does nothing when tapped.
        if (
            UserManager.getInstance().run { this.isLogin() }
        ) {
            data?.aiGroupId?.let {
                val bundle = Bundle()
                bundle.putString("aiGroupId", it)
                // The group id travels in the bundle under the key "aiGroupId".
                ARouterUtils.go("/main/AIGroupChatActivity", bundle)
            }


        } else {
            // Not logged in: the login flow is opened instead, with a fixed source tag.
            ShanYanManager.openLoginAuth("OfficialRoleFragment#doForClickItem", false)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
