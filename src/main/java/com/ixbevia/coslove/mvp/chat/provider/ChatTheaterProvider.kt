/*
 * Builds the row of story and theater cards pushed into a chat. onCreate inflates the row holder;
 * onBind clears its content layout, then inflates one card per AppearNovel and adds the cards in
 * order. The first three show as cover cards, and later ones as a "more" tile that opens the
 * creation tab of the main screen. Tapping a cover opens the story chat, the in-app theater detail
 * page for user works, or a web page for the rest.
 */
package com.ixbevia.coslove.mvp.chat.provider

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.AppearNovel
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.mvp.chat.ChatDetailAdapter
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.getOmitSubstring
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.inflate
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.setMargins
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib_router.ARouterUtils
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.teltevia.glidedslib.loadImage
import com.gcssloop.widget.RCRelativeLayout

class ChatTheaterProvider(
    val mContext: Context,
    val mAdapter: ChatDetailAdapter,
) : BaseMultiItemAdapter.OnMultiItemAdapterListener<ChatMsgInfo, TheaterHolder> {


    override fun onBind(holder: TheaterHolder, position: Int, item: ChatMsgInfo?) {
        with(holder){
            // Cleared first because holders are reused; without this, cards from an earlier
            // message would pile up.
            contentLayout.removeAllViews()
            // A null list binds no cards. A non-null list is the message's own list, so the
            // padding below also changes the stored item; the list then holds 4 entries, so a
            // rebind does not pad it again.
            val appearNovels = item?.appearNovels ?: mutableListOf()

            // With exactly three novels the third is repeated, so index 3 exists and a "more" tile
            // follows the three covers.
            if(appearNovels.size == 3){
                appearNovels.add(appearNovels.get(2))
            }
            appearNovels.forEachIndexed() { index, novel: AppearNovel ->
                if(index <= 4){
                    val shadowUrl = "ic_theater_chat_shadow.png"
                    val layoutView = R.layout.layout_chat_msg_theater.inflate(mContext)
                    val rvMore = layoutView.findViewById<RelativeLayout>(R.id.rvMore)
                    val theaterOneLayout = layoutView.findViewById<RCRelativeLayout>(R.id.theaterOneLayout)
                    val theaterCover = layoutView.findViewById<ImageView>(R.id.theaterCover)
                    val theaterShadow = layoutView.findViewById<ImageView>(R.id.theaterShadow)
                    val theaterTitle = layoutView.findViewById<TextView>(R.id.theaterTitle)
                    val tvTypeTag = layoutView.findViewById<TextView>(R.id.tvTypeTag)

                    if(index >= 3){
                        theaterOneLayout.visibility = View.GONE
                        rvMore.visibility = View.VISIBLE
                    }else{
                        theaterOneLayout.visibility = View.VISIBLE
                        rvMore.visibility = View.GONE
                    }

                    rvMore.clickWithTrigger {
                        val bundle = Bundle()
                        bundle.putString("tabId", "creation")
                        ARouterUtils.go("/main/MainActivity", bundle)
                    }
                    theaterCover.loadImage(novel.cover)
                    theaterShadow.loadImage(shadowUrl.asOnline())
                    theaterTitle.text =
                        "【" + novel.title.getOmitSubstring(13, "...") + "】"
                    // An appearType of "story" gets the orange story tag; any other value, null
                    // included, is treated as a theater.
                    if (TextUtils.equals(novel.appearType, "story")) {
                        tvTypeTag.text = "故事"
                        tvTypeTag.setTextColor(Color.parseColor("#FF7F19"))
                    } else {
                        tvTypeTag.text = "剧场"
                        tvTypeTag.setTextColor(Color.parseColor("#47D2FE"))
                    }

                    // Uses a plain click listener and reports the click to the analytics helper
                    // after it navigates.
                    theaterCover.setOnClickListener {
                        if (TextUtils.equals(novel.appearType, "story")) {
                            LogUtils.i("故事面板")
                            val bundle = Bundle()
                            bundle.putString("aiGroupId", novel.aiGroupId)
                            ARouterUtils.go("/main/StoryChatDetailActivity", bundle)
                        } else {
                            LogUtils.i("剧场面板")
                            // A user-created novel opens the in-app detail page with a chat_push
                            // reader source; any other opens the web player, with the novel id as
                            // its parameter.
                            if(novel.fromUser){
                                val bundle = Bundle()
                                bundle.putString("id", novel.novelId)
                                bundle.putString("reader_source", "chat_push")
                                ARouterUtils.go("/main/AITheaterDetailPage", bundle)
                            }else{
                                WebUrl.HEART_BEAT_PLAY_URL.webParams("id",novel.novelId).navToWebPager()
                            }
                        }
                        GravityEngineAutoTrackHelper.trackViewOnClick(it)
                    }
                    contentLayout.addView(layoutView)

                    rvMore.setMargins(4.sw2px, 5.sw2px, 0, 5.sw2px)
                    // The first card gets a left inset of 12, the last card gets no right margin,
                    // and the others get 5 on the left and 4 on the right, all in sw units.
                    if(index == 0){
                        theaterOneLayout.setMargins(12.sw2px, 0, 5.sw2px,0)
                    }else{
                        theaterOneLayout.setMargins(5.sw2px, 0, if(index == appearNovels.lastIndex) 0 else 4.sw2px,0)
                    }
                }
            }
        }
    }


    override fun onCreate(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ) = TheaterHolder(R.layout.item_chat_msg_theater.inflate(context, parent, false))
}
