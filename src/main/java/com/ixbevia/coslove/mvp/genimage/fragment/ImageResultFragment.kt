/*
 * Shows a two-column grid of image URLs taken from the GenImageHistoryResult in this fragment's
 * arguments, and lets the user pick one image as the shared selection. The selected URL is kept in
 * the activity-scoped CreateAIImageVM, so each instance of this fragment in the same activity
 * compares its items against the same value when binding. Tapping a non-empty item stores it,
 * calls onChange so the host can refresh the other grids, and then rebinds this grid.
 */
package com.ixbevia.coslove.mvp.genimage.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingFragment
import com.ixbevia.coslove.base.adapter.grid
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.GenImageHistoryResult
import com.ixbevia.coslove.databinding.FragmentImageResultBinding
import com.ixbevia.coslove.databinding.ItemCreatedImgBinding
import com.ixbevia.coslove.mvp.genimage.CreateAIImageVM
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.sw2px
import com.teltevia.glidedslib.loadImage

class ImageResultFragment : BaseBindingFragment<FragmentImageResultBinding>() {

    /**
     * Set by the host; invoked after each new selection so other pages can redraw their
     * checkmarks.
     */
    var onChange: (() -> Unit)? = null

    /**
     * Stays null when there are no arguments or the result has no images, which gives an empty
     * grid.
     */
    private var imageList: List<String>? = null

    private var createAIImageVM: CreateAIImageVM? = null

    override fun initView(savedInstanceState: Bundle?) {
        createAIImageVM =
            ViewModelProvider(requireActivity()).get(CreateAIImageVM::class.java)
        // Must run before initView, because initRcy passes imageList to setModels.
        getBundleData()
        initView()
    }

    private fun getBundleData() {
        // With no arguments, imageList stays null and the grid is empty instead of failing.
        val bundle = this.arguments ?: return
        val imageResult =
            bundle.getParcelable<GenImageHistoryResult>(PageResultFragment.GEN_IMAGE_RESULT)
        LogUtils.i("结果页获取的数据是：${imageResult}")
        imageList = imageResult?.images
    }

    private fun initView() {
        initRcy()
    }

    private fun initRcy() {
        binding?.rcy?.grid(2, RecyclerView.VERTICAL)?.setup {
            addType<String> { R.layout.item_created_img }
            onBind {
                val data = getModel<String?>()
                val mViewBinding = getBinding<ItemCreatedImgBinding>()
                // Null or empty entries show the error drawable directly without starting a load.
                if (data.isNullOrEmpty()) {
                    mViewBinding.ivImage.setImageResource(R.drawable.img_gen_error)
                } else {
                    mViewBinding.ivImage.loadImage(data) {
                        roundAngle(12.sw2px)
                        placeholder(R.drawable.img_gen_default)
                        error(R.drawable.img_gen_error)
                        centerCrop()
                    }
                }

                // Empty entries hide the checkbox, and doForSelect ignores them, so they can never
                // become the selection.
                if (data.isNullOrEmpty()) {
                    mViewBinding.ivSelect.visibility = View.GONE
                } else {
                    mViewBinding.ivSelect.visibility = View.VISIBLE
                }

                // The item is compared with the shared selection on every bind, so
                // notifyDataSetChanged is enough to move the checkmark. TextUtils.equals also
                // counts two nulls as equal.
                if (TextUtils.equals(data, createAIImageVM?.selectUrl)) {
                    mViewBinding.ivSelect.setImageResource(R.drawable.ic_box_checked)
                    mViewBinding.vSelectCover.visibility = View.VISIBLE
                } else {
                    mViewBinding.ivSelect.setImageResource(R.drawable.ic_box_uncheck)
                    mViewBinding.vSelectCover.visibility = View.GONE
                }
                itemClicked {
                    doForSelect(data)
                }
            }
        }?.setModels(imageList ?: emptyList())
    }

    /**
     * Null or empty URLs are ignored. Otherwise the URL is stored, the host is notified, and the
     * whole grid is rebound because the previously checked item may be at any position.
     */
    private fun doForSelect(data: String?) {
        if (data?.isNotEmpty() == true) {
            this.createAIImageVM?.selectUrl = data
            this.onChange?.invoke()
            binding?.rcy?.adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Called from the onChange set up by PageResultFragment, so this page reflects a selection
     * made on another page.
     */
    fun refreshRecyclerView() {
        binding?.rcy?.adapter?.notifyDataSetChanged()
    }
}
