/*
 * Shows a swipeable full-screen preview of image URLs passed in through the newInstance arguments.
 * onViewCreated attaches a PicturePreviewAdapter to the ViewPager, reads the URL list and start
 * position from the arguments, and jumps to that page. A page-change listener keeps mPosition in
 * step with the visible page. The back button hands control to the activity's back handling.
 */
package com.ixbevia.coslove.photoalbum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.utils.kt.put

class PictureSelectorPreviewFragment : Fragment() {
    private var viewPager: ViewPager? = null
    private var adapter: PicturePreviewAdapter? = null
    private var btnBack: ImageView? = null
    /**
     * Current page index; it is set from the arguments and then updated on each page change.
     */
    private var mPosition = 1
    private var imageUrls: MutableList<String> = mutableListOf()
    private var textNums: TextView? = null

    companion object {
        const val TAG = "PictureSelectorPreviewFragment"
        fun newInstance(
            position: Int,
            mediaList: MutableList<String>
        ): PictureSelectorPreviewFragment {
            val fragment = PictureSelectorPreviewFragment()
            val bundle = Bundle().apply {
                // These keys must match the ones read in onViewCreated.
                put("position",position)
                put("imageUrls",mediaList)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_picture_selector_preview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewPager = view.findViewById(R.id.viewPager)
        btnBack = view.findViewById(R.id.btnBack)
        textNums = view.findViewById(R.id.textNums)

        viewPager?.apply {
            isVerticalFadingEdgeEnabled = false
            isHorizontalFadingEdgeEnabled = false
        }

        // If requireActivity throws, adapter stays null and every later adapter?. call is skipped.
        runCatching {
            adapter = PicturePreviewAdapter(requireActivity())
            viewPager?.adapter = adapter
        }

        //获取Bundle里数据
        mPosition = arguments?.getInt("position") ?: 1
        // When arguments exist but lack "position", getInt returns 0; the fallback of 1 applies
        // only when arguments is null. A missing URL list becomes an empty list, which skips the
        // refresh below.
        imageUrls = arguments?.getStringArrayList("imageUrls") ?: mutableListOf()
        //有数据时刷新预览
        if (imageUrls.size > 0) {
            //设置数据源
            adapter?.setData(imageUrls)
            adapter?.notifyDataSetChanged()
            // This runs after notifyDataSetChanged so the pager knows the count; for example, with
            // 3 URLs and position 1, it opens on the second image.
            viewPager?.setCurrentItem(mPosition)
        }

        btnBack?.setOnClickListener {
            onBackToSelectorFragment()
        }

        viewPager?.apply {
            addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    mPosition = position
                }
            })
        }
    }


    private fun onBackToSelectorFragment() {
        // Leaves the preview through the activity's back handling, as if the system back key were
        // pressed.
        activity?.onBackPressed()
    }
}
