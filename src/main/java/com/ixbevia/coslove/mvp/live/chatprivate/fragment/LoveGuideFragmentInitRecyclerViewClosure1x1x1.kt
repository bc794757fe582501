/*
 * Binds one guide-type list item: it shows the item's description and highlights the item when its
 * position equals the view model's selected position. It sets the title's side margins according
 * to how near the item sits to the selected one. The view binding is built once per holder through
 * reflection and cached on it. Each bind then registers a click closure that gets the fragment,
 * item and holder.
 */
package com.ixbevia.coslove.mvp.live.chatprivate.fragment

import android.graphics.Color
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbevia.coslove.base.adapter.BindingAdapter
import com.ixbevia.coslove.bean.Lists
import com.ixbevia.coslove.databinding.ItemLoveGuideTypeBinding
import com.ixbevia.coslove.utils.UIUtil

internal class LoveGuideFragmentInitRecyclerViewClosure1x1x1(private val fragment : LoveGuideFragment) :
    Function1<BindingAdapter.BindingViewHolder, Unit> {
    override fun invoke(onBind: BindingAdapter.BindingViewHolder) {
        val item = onBind.model as Lists
        val binding : ItemLoveGuideTypeBinding
        // Create the item binding on first use and cache it on the holder
        if (onBind.viewBinding==null){
            // Calls the generated binding class's static bind(View) through reflection; caching
            // the result lets a recycled holder skip this on later binds.
            val bind = ItemLoveGuideTypeBinding::class.java.getMethod("bind", View::class.java)
            binding = bind.invoke(null, onBind.itemView) as ItemLoveGuideTypeBinding
            onBind.viewBinding = binding
        }else{
            binding = onBind.viewBinding as ItemLoveGuideTypeBinding
        }
        binding.tvTittle.text = item.desc
        // If mLoveGuideVM is null, the comparison is false, so every item takes the unselected
        // branch.
        if (fragment.mLoveGuideVM?.curSelectPos == onBind.modelPosition){
            binding.ivSelect.visibility = View.VISIBLE
            binding.tvTittle.setTextColor(Color.parseColor("#5250f7"))
            var layoutParams = binding.tvTittle.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.marginStart=UIUtil.getDimenBySW(30).toInt()
            layoutParams.marginEnd=UIUtil.getDimenBySW(30).toInt()
            binding.tvTittle.layoutParams = layoutParams
        }else{
            binding.tvTittle.setTextColor(Color.parseColor("#666666"))
            binding.ivSelect.visibility = View.INVISIBLE
            var layoutParams = binding.tvTittle.layoutParams as ConstraintLayout.LayoutParams
            val curPos = fragment.mLoveGuideVM?.curSelectPos ?: -1
            // With selection 3, position 2 gets margins 15/0 and position 4 (next branch) gets
            // 0/15. Any other position gets 15/15. When curPos is -1, position 0 matches curPos+1.
            if(curPos > 0 && onBind.modelPosition == curPos-1){
                layoutParams.marginStart=UIUtil.getDimenBySW(15).toInt()
                layoutParams.marginEnd=UIUtil.getDimenBySW(0).toInt()
            }else if(onBind.modelPosition == curPos+1){
                layoutParams.marginStart=UIUtil.getDimenBySW(0).toInt()
                layoutParams.marginEnd=UIUtil.getDimenBySW(15).toInt()
            }else{
                layoutParams.marginStart=UIUtil.getDimenBySW(15).toInt()
                layoutParams.marginEnd=UIUtil.getDimenBySW(15).toInt()
            }
            // The first item's start margin is always 30, overriding the neighbour margin set
            // above.
            if (onBind.modelPosition == 0){
                layoutParams.marginStart=UIUtil.getDimenBySW(30).toInt()
            }
            binding.tvTittle.layoutParams = layoutParams
        }
        onBind.itemClicked(LoveGuideFragmentInitRecyclerViewClosure1x1x1x1(fragment, item, onBind))
    }
}
