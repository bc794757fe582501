/*
 * Registers five heart-moments holder types with a BindingAdapter, each paired with a layout
 * resource. For every type it uses reflection to check whether the class is an interface. If it
 * is, the type key goes into interfacePool with a BindingAdapterAddTypeClosure; otherwise it goes
 * into typePool with a BindingAdapterAddTypeClosure2. It keeps no state of its own and writes only
 * into the adapter passed in.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.base.adapter.BindingAdapterAddTypeClosure
import com.ixbevia.coslove.base.adapter.BindingAdapterAddTypeClosure2
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsFinishTheaterHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsImageHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsNarrationHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsTextHolder
import com.ixbevia.coslove.mvp.heartmoments.holder.HeartMomentsTheaterEnterTipHolder
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

/**
 * 注册 adapter 的条目类型
 */
internal object HeartMomentsRecycleViewShatterInitRecycleViewClosure3 : (BindingAdapter, RecyclerView) -> Unit {
    /**
     * Keys are KType values built by typeOf from the reified holder type, so each registration is
     * tied to the holder class itself rather than to a name.
     */
    override fun invoke(setup: BindingAdapter, it: RecyclerView) {
        // 文本
        if (Modifier.isInterface(HeartMomentsTextHolder::class.java.modifiers)) {
            setup.interfacePool.put(
                typeOf<HeartMomentsTextHolder>(),
                BindingAdapterAddTypeClosure(R.layout.item_heart_moments_abstract)
            )
        } else {
            setup.typePool.put(
                typeOf<HeartMomentsTextHolder>(),
                BindingAdapterAddTypeClosure2(R.layout.item_heart_moments_abstract)
            )
        }
        // 图片
        if (Modifier.isInterface(HeartMomentsImageHolder::class.java.modifiers)) {
            setup.interfacePool.put(
                typeOf<HeartMomentsImageHolder>(),
                BindingAdapterAddTypeClosure(R.layout.item_heart_moments_abstract)
            )
        } else {
            setup.typePool.put(
                typeOf<HeartMomentsImageHolder>(),
                BindingAdapterAddTypeClosure2(R.layout.item_heart_moments_abstract)
            )
        }
        // 旁白
        if (Modifier.isInterface(HeartMomentsNarrationHolder::class.java.modifiers)) {
            setup.interfacePool.put(
                typeOf<HeartMomentsNarrationHolder>(),
                BindingAdapterAddTypeClosure(R.layout.item_heart_moment_narration)
            )
        } else {
            setup.typePool.put(
                typeOf<HeartMomentsNarrationHolder>(),
                BindingAdapterAddTypeClosure2(R.layout.item_heart_moment_narration)
            )
        }
        // 剧场结束
        if (Modifier.isInterface(HeartMomentsFinishTheaterHolder::class.java.modifiers)) {
            setup.interfacePool.put(
                typeOf<HeartMomentsFinishTheaterHolder>(),
                BindingAdapterAddTypeClosure(R.layout.item_heart_moment_finish_theater)
            )
        } else {
            setup.typePool.put(
                typeOf<HeartMomentsFinishTheaterHolder>(),
                BindingAdapterAddTypeClosure2(R.layout.item_heart_moment_finish_theater)
            )
        }
        // 剧场入口
        if (Modifier.isInterface(HeartMomentsTheaterEnterTipHolder::class.java.modifiers)) {
            setup.interfacePool.put(
                typeOf<HeartMomentsTheaterEnterTipHolder>(),
                BindingAdapterAddTypeClosure(R.layout.item_heart_moment_theater_enter_tip)
            )
        } else {
            setup.typePool.put(
                typeOf<HeartMomentsTheaterEnterTipHolder>(),
                BindingAdapterAddTypeClosure2(R.layout.item_heart_moment_theater_enter_tip)
            )
        }
    }

}
