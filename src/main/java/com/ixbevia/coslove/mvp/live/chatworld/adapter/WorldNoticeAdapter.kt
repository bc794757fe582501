/*
 * Banner adapter for the world-chat broadcast strip. Each page is inflated from
 * item_world_chat_notice, forced to fill its parent, and wrapped in a SimpleBannerHolder that
 * keeps the page's view binding. Data items are passed to the BannerAdapter base, and onBindView
 * writes nothing into the views.
 */
package com.ixbevia.coslove.mvp.live.chatworld.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ItemWorldChatNoticeBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * @ClassName       WorldNoticeAdapter
 * @Description     世界聊天广播的banner使用的adapter
 *
 */
open class WorldNoticeAdapter<T>(dataList: List<T>) :
    BannerAdapter<T, WorldNoticeAdapter.SimpleBannerHolder>(dataList) {

    /**
     * Holds only the binding of the most recently created holder, and each call to onCreateHolder
     * overwrites it; per-page access goes through SimpleBannerHolder.binding.
     */
    private var binding: ItemWorldChatNoticeBinding? = null

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): SimpleBannerHolder {
        val mView = LayoutInflater.from(parent.context).inflate(R.layout.item_world_chat_notice,null)
        mView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding = ItemWorldChatNoticeBinding.bind(mView)
        return SimpleBannerHolder(binding!!)
    }

    override fun onBindView(holder: SimpleBannerHolder, data: T, position: Int, size: Int) {

    }


    /**
     * Exposes the binding so code holding a banner holder can reach the page's views without
     * calling findViewById.
     */
    class SimpleBannerHolder(viewBinding : ItemWorldChatNoticeBinding)
        : RecyclerView.ViewHolder(viewBinding.root) {
        val binding : ItemWorldChatNoticeBinding = viewBinding
    }
}
