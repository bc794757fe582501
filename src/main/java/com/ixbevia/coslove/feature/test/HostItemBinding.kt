package com.ixbevia.coslove.feature.test

import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.databinding.LayoutItemHostBinding

/** The binding of a host grid item (R.layout.layout_item_host) in FunTestActivity's onBind */
internal val BindingAdapter.ItemScope<String>.binding: LayoutItemHostBinding get() = getBinding()
