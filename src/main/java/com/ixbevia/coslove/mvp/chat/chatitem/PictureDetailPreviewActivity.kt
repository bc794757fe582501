/*
 * Opens a full-screen image preview. It sets a transparent status bar with light icons and, when a
 * navigation bar exists, makes it black. It then reads the starting index and the image URL list
 * from the intent and hosts a preview fragment built from them.
 */
package com.ixbevia.coslove.mvp.chat.chatitem

import android.os.Bundle
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityPicDetailPreviewBinding
import com.ixbevia.coslove.photoalbum.PictureSelectorPreviewFragment
import com.gyf.immersionbar.ImmersionBar

class PictureDetailPreviewActivity : BaseBindingActivity<ActivityPicDetailPreviewBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .transparentStatusBar()
            .statusBarDarkFont(false)
            .apply {
                if (ImmersionBar.hasNavigationBar(this@PictureDetailPreviewActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }
            .init()
        // Defaults to the first image when no position extra is given.
        val position = intent.getIntExtra("position", 0)
        // The caller must put "imageUrls" as a Serializable list of strings, because the cast is
        // unchecked.
        val imageUrls = intent.getSerializableExtra("imageUrls") as MutableList<String>
        val pictureSelectorPreviewFragment = PictureSelectorPreviewFragment.newInstance(position, imageUrls)
        supportFragmentManager
            .beginTransaction()
            .run {
                add(R.id.fragment_container, pictureSelectorPreviewFragment)
                // Commits even if the activity's state has already been saved.
                commitAllowingStateLoss()
            }
    }
}
