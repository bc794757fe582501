/*
 * Hosts the AI image creation flow. Launch extras are copied into an activity-scoped
 * CreateAIImageVM, stone info is requested, and a story or theater fragment is placed in
 * flContent. Back presses are swallowed. A touch-down clears focus from a focused EditText and
 * hides the keyboard before normal dispatch.
 */
package com.ixbevia.coslove.mvp.genimage

import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.bean.AIImageBgCreatorExtra
import com.ixbevia.coslove.bean.AIImageCoverCreatorExtra
import com.ixbevia.coslove.bean.AIImageRoleCreatorExtra
import com.ixbevia.coslove.databinding.ActivityCreateAiImageBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.mvp.genimage.manager.GenCommonManager
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.kt.replaceFragment

class CreateAIImageActivity : BaseBindingActivity<ActivityCreateAiImageBinding>(){

    private var viewmodel: CreateAIImageVM? = null

    private fun getBundleData(){
        // The ViewModel is obtained even when the intent has no extras; resetData is then never
        // called.
        viewmodel = ViewModelProvider(this).get(CreateAIImageVM::class.java)
        val bundle = intent.extras
        bundle?.let {
            val taskId = it.getString("taskId")
            var type = it.getString("type")
            // This is the only type rewrite: theater is forwarded to resetData as novel, and any
            // other value, null included, passes through unchanged.
            if(TextUtils.equals("theater",type)){
                type = "novel"
            }
            val resourceId = it.getString("resourceId")
            // Defaults when keys are missing: image type 1 and a 375 by 500 crop size.
            val imageType = it.getInt("imageType", 1)
            val cutWidth = it.getInt("cutWidth", 375)
            val cutHeight = it.getInt("cutHeight", 500)
            val isEdit = it.getBoolean("isEdit",false)

            val roleImageExtra = it.getParcelable<AIImageRoleCreatorExtra>("roleImageExtra")
            val bgImageExtra  = it.getParcelable<AIImageBgCreatorExtra>("bgImageExtra")
            val coverImageExtra  = it.getParcelable<AIImageCoverCreatorExtra>("coverImageExtra")
            viewmodel?.resetData(type,taskId,resourceId,imageType,cutWidth,cutHeight,roleImageExtra,bgImageExtra,coverImageExtra,isEdit)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        getBundleData()
        StoneInfoManager.requestStoneInfo()
        initFragment()
    }

    private fun initFragment(){
        // Nothing is placed when binding is null. Only a type of exactly story selects the story
        // fragment; every other value, null included, gets the theater fragment.
        binding?.let {
            if(TextUtils.equals(GenCommonManager.getInstance().type, "story")){
                replaceFragment(R.id.flContent, GenImageStoryFragment())
            }else{
                replaceFragment(R.id.flContent, GenImageTheaterFragment())
            }
        }
    }

    //屏蔽返回键
    override fun onBackPressed() {
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if(ev.action == MotionEvent.ACTION_DOWN){
            val v = currentFocus
            if(v is EditText){
                v.removeFocusAndHideKeyboard(this,ev)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
