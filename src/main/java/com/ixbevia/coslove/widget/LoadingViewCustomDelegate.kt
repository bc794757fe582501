/*
 * Supplies the view for the LOADING state. It inflates the common loading layout without attaching
 * it to the parent, sets the loading drawable on its image, and returns the root for the state
 * view to place.
 */
package com.ixbevia.coslove.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.LayoutCommonLoading2Binding
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.teltevia.glidedslib.loadImage

/**
 * Loading state for LoadingStateView: the app's animated loading image on the common loading page.
 */
class LoadingViewCustomDelegate : LoadingStateView.ViewDelegate(ViewType.LOADING) {
    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val binding = LayoutCommonLoading2Binding.inflate(inflater, parent, false)
        binding.sivLoading.loadImage(R.drawable.white_loading)
        return binding.root
    }
}
