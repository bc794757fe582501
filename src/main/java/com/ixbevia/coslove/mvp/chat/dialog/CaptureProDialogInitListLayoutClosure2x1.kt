/*
 * Same path as the left-side binder but with LayoutIcCaptureProDialogRightBinding: row data cast
 * to CaptureRelation, binding reused from or stored into holder.viewBinding, then the relation and
 * the same thirteen views go to handlerItemLayout, so one dialog method fills both row layouts.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.view.View

import com.ixbevia.coslove.bean.CaptureRelation
import com.ixbevia.coslove.databinding.LayoutIcCaptureProDialogRightBinding
import com.ixbevia.coslove.widget.linearlistlayout.LinearLayoutAdapter

internal class CaptureProDialogInitListLayoutClosure2x1(private val dialog: CaptureProDialog) : ((LinearLayoutAdapter.LinearViewHolder) -> Unit) {
    override fun invoke(holder: LinearLayoutAdapter.LinearViewHolder){
        // A holder whose _data is not a CaptureRelation makes this cast throw.
        val it = holder._data as CaptureRelation
        // 首次绑定时通过反射创建 ViewBinding 并缓存到 holder
        val binding = (holder.viewBinding
            ?: (LayoutIcCaptureProDialogRightBinding::class.java.getMethod("bind", View::class.java)
                .invoke(null, holder.itemView) as LayoutIcCaptureProDialogRightBinding)
                .also { created -> holder.viewBinding = created }) as LayoutIcCaptureProDialogRightBinding
        // Argument order must match handlerItemLayout's parameters, exactly as in the left-side
        // binder.
        binding.apply {
            (dialog).handlerItemLayout(
                it, rootLayout, itemLayout, ivStar, ivTitle, tvDesc,
                ivBgImage, ivImage, ivTitleLock, ivImageLock,
                tvProLayout, tvPro, tvProTotal, ivTitleLine
            )
        }
    }
}
