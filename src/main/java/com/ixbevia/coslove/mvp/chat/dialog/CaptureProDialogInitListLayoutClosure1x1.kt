/*
 * Row binder for the left-side layout: it casts the row data to CaptureRelation, gets or creates
 * the row's LayoutIcCaptureProDialogLeftBinding, and hands the relation plus thirteen of its views
 * to the dialog's handlerItemLayout, which does all the filling.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View

import com.ixbevia.coslove.bean.CaptureRelation
import com.ixbevia.coslove.databinding.LayoutIcCaptureProDialogLeftBinding
import com.ixbevia.coslove.widget.linearlistlayout.LinearLayoutAdapter

internal class CaptureProDialogInitListLayoutClosure1x1(private val dialog: CaptureProDialog) : ((LinearLayoutAdapter.LinearViewHolder) -> Unit) {
    override fun invoke(holder: LinearLayoutAdapter.LinearViewHolder){
        // Throws ClassCastException if the holder carries data of another type.
        val it = holder._data as CaptureRelation
        // 首次绑定时通过反射创建 ViewBinding 并缓存到 holder
        val binding = (holder.viewBinding
            ?: (LayoutIcCaptureProDialogLeftBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as LayoutIcCaptureProDialogLeftBinding)
                .also { created -> holder.viewBinding = created }) as LayoutIcCaptureProDialogLeftBinding
        // If holder.viewBinding already holds a binding of another type, the outer cast above
        // throws before this point.
        binding.apply {
            (dialog).handlerItemLayout(
                it, rootLayout, itemLayout, ivStar, ivTitle, tvDesc,
                ivBgImage, ivImage, ivTitleLock, ivImageLock,
                tvProLayout, tvPro, tvProTotal, ivTitleLine
            )
        }
    }
}
