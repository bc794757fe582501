/*
 * Open ItemBind that holds one HeartMomentsMsg as its data. Both bind hooks are empty, so a
 * subclass that overrides them does the view binding.
 */
package com.ixbevia.coslove.mvp.heartmoments.holder

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.bean.HeartMomentsMsg

open class AbsHeartMomentsHolder(val data: HeartMomentsMsg) : ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {

    }

    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
    }
}
