/*
 * Provides a chat shatter whose layout holds a LongMemoryPopView. The binding is created from
 * containView on first access and cached in viewBinding, and the pop view is reached through it.
 */
package com.ixbevia.coslove.mvp.chat.shatter

import android.content.Intent
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.ShatterPopVewBinding
import com.ixbevia.coslove.widget.LongMemoryPopView
import java.lang.reflect.Method

open class PopViewShatter : BaseChatShatter() {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_pop_vew
    }

    // 首次访问时通过反射调用 bind 创建并缓存 ViewBinding
    val binding: ShatterPopVewBinding?
        get() {
            if (viewBinding == null) {
                val method: Method = ShatterPopVewBinding::class.java.getMethod("bind", View::class.java)
                val bound = method.invoke(null, containView) as ShatterPopVewBinding
                viewBinding = bound
                return bound
            }
            return viewBinding as ShatterPopVewBinding
        }

    override fun initView(view: View, intent: Intent) {
        super.initView(view, intent)

    }

    /**
     * Reading this property also creates the binding if it does not exist yet, so it must not be
     * read before containView is set.
     */
    val longMemoryPopView : LongMemoryPopView?
        get() = binding?.popView


}
