/*
 * Binds one row of an image-choice list for each view holder it is invoked with. It first makes
 * sure the holder carries an ItemMomentsTheaterImageSelectBinding, then renders the row's
 * OptionBean: a selected or unselected look, the option name and icon, and a price badge. Each
 * bind also attaches a new TheaterImageSelectViewOnSetUpConversationClosure1x1x2 as the row's
 * click block. That block receives the binding, the option, the select view, the adapter and the
 * holder.
 */
package com.ixbevia.coslove.mvp.heartheater.control

import android.view.View
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.OptionBean
import com.ixbevia.coslove.databinding.ItemMomentsTheaterImageSelectBinding
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.teltevia.glidedslib.loadImage

class TheaterImageSelectViewOnSetUpConversationClosure1x1(private val selectView: TheaterImageSelectView,private val adapter: BindingAdapter):(BindingAdapter.BindingViewHolder)->Unit{
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // The binding is created only once per holder and then cached on it, so later rebinds
        // reuse it. Because the generated bind(View) is static, it is looked up by reflection and
        // invoked with a null receiver.
        if (holder.viewBinding == null) {
            val inflateMethod = ItemMomentsTheaterImageSelectBinding::class.java.getMethod(
                "bind",
                View::class.java
            )
            holder.viewBinding = inflateMethod.invoke(
                null,
                holder.itemView
            ) as ItemMomentsTheaterImageSelectBinding
        }
        (holder.viewBinding as ItemMomentsTheaterImageSelectBinding).let { binding ->
            (holder.model as OptionBean).apply {
                // A selected row gets its own background, and its animation layer is shown and
                // loaded with extra image options. An unselected row gets the other background,
                // and its animation layer is set to GONE.
                if (isSelect) {
                    binding.bgView.loadImage("d77ae8f3cad24985895273689f10d84b.png".asOnline())
                    binding.animView.visibility = View.VISIBLE
                    binding.animView.loadImage("097fa056f6f54dc29dd61bb8d15a2fbb.webp".asOnline(),TheaterImageSelectViewOnSetUpConversationClosure1x1x1)
                } else {
                    binding.bgView.loadImage("932846eca32d4dd29b64b014ebcf2d30.webp".asOnline())
                    binding.animView.visibility = View.GONE
                }
                binding.imageName.text = content
                binding.imageIcon.loadImage(mediaUrl)
                // The stone badge needs both conditions. For example, isLock true with amount 0
                // hides the icon and shows the fixed text instead of a price, the same as an
                // unlocked row.
                if(isLock&&amount>0){
                    binding.ivStone.visibility = View.VISIBLE
                    binding.textStone.text = amount.toString()
                }else{
                    binding.ivStone.visibility = View.GONE
                    binding.textStone.text = "免费"
                }

                // The click block is replaced on every bind, so it always acts on the option and
                // holder currently shown in this row.
                binding.itemLayout.clickWithTrigger(
                    block = TheaterImageSelectViewOnSetUpConversationClosure1x1x2(binding,this,selectView, adapter,holder)
                )
            }
        }

    }

}
