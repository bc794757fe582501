/*
 * A fragment bound to FragmentCreateStoryCoverBinding that implements ICreateStoryShatter, so it
 * is handed a CreateStoryDraftBean to read from or write into and a RequestCreateStoryBean to pack
 * through those interface hooks.
 */
package com.ixbevia.coslove.mvp.storychat.create

import android.os.Bundle
import com.ixbevia.coslove.bean.CreateStoryDraftBean
import com.ixbevia.coslove.bean.RequestCreateStoryBean
import com.ixbevia.coslove.databinding.FragmentCreateStoryCoverBinding
import com.ixbevia.lib.common.ui.BaseBindingFragmentX

class CreateStoryCoverFragment: BaseBindingFragmentX<FragmentCreateStoryCoverBinding>(),ICreateStoryShatter {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun readDraft(draft: CreateStoryDraftBean) {

    }

    override fun writeDraft(draft: CreateStoryDraftBean) {

    }

    override fun packetData(info: RequestCreateStoryBean) {

    }

}
