/*
 * Declares an activity typed on ActivityDiaryDetailBinding, whose initView override has an empty
 * body and ignores the saved-state bundle.
 */
package com.ixbevia.coslove.mvp.diary

import android.os.Bundle

import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityDiaryDetailBinding

class DiaryDetailActivity : BaseBindingActivity<ActivityDiaryDetailBinding>() {

    override fun initView(savedInstanceState: Bundle?) {


    }
}
