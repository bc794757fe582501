/*
 * Wraps a CapsuleDetail as an ItemBind, so BindingAdapter can place it as an item of the capsule
 * detail list. The detail stays readable through its public property.
 */
package com.ixbevia.coslove.mvp.capsule.model

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.ItemBind
import com.ixbevia.coslove.bean.CapsuleDetail

/**
 * 胶囊详情Item
 * @property detail CapsuleDetail
 */
class CapsuleDetailBottomModel(
    val detail: CapsuleDetail):ItemBind {
    override fun onBind(holder: BindingAdapter.BindingViewHolder) {
    }

    override fun bindPayload(holder: BindingAdapter.BindingViewHolder, payloads: MutableList<Any>) {
    }
}
