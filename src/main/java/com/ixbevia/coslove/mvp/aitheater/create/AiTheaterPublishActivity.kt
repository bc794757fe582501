/*
 * Loads one theater item by id, shows its cover, title, brief and anonymity setting, then submits
 * it with a remark and an anonymity flag. initView reads the intent extras, styles the system
 * bars, wires the buttons and starts the detail request; initData then fills the views from the
 * returned JSON. Both requests share loadDialog and return early when id is empty. When
 * needJumpEdit is set, leaving the screen opens AiTheaterCreateActivity with the same id.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityPublishTheaterBinding
import com.ixbevia.coslove.manager.StoneInfoManager
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCodeOnly
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.removeFocusAndHideKeyboard
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.widget.dialog.LoadingStateDialog
import com.drake.spannable.addSpan
import com.drake.spannable.span.CenterImageSpan
import com.drake.spannable.span.ColorSpan
import com.teltevia.glidedslib.loadImage
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map

class AiTheaterPublishActivity : BaseBindingActivity<ActivityPublishTheaterBinding>() {
    /**
     * Read from the "theaterId" extra, falling back to "" when absent; an empty value makes
     * getTheaterDetail and doPublish return without any request.
     */
    var id: String? = ""
    /**
     * When true, both btnBlack and the back key open AiTheaterCreateActivity with the current id.
     */
    var needJumpEdit = false
    /**
     * Created in initView before getTheaterDetail, so it exists before either request shows it.
     */
    internal lateinit var loadDialog: LoadingStateDialog
    override fun initView(savedInstanceState: Bundle?) {
        id = intent.getStringExtra("theaterId") ?: ""
        needJumpEdit = intent.getBooleanExtra("needJumpEdit",false)
        loadDialog = LoadingStateDialog(this, true)
        ImmersionBar.with(this)
            .transparentStatusBar().statusBarDarkFont(true).apply {
                if (ImmersionBar.hasNavigationBar(this@AiTheaterPublishActivity)) {
                    navigationBarColor(R.color.black)
                    navigationBarDarkIcon(false)
                }
            }.init()
        // Uses the status-bar height from ImmersionBar, or 64 only when that height is 0;
        // requestLayout applies the changed height.
        binding.statusBar.layoutParams.height = (ImmersionBar.getStatusBarHeight(this).takeIf { it != 0 }?:64)
        binding.statusBar.requestLayout()
        binding.publishSwitch.setWTFWidth(50f.dp2px)
        binding.btnBlack.setOnClickListener {
            if (needJumpEdit){
                navigationTo<AiTheaterCreateActivity>("theaterId" to id)
            }
            finish()
        }
        binding.btnPublic.clickWithTrigger {
            doPublish()
        }

        getTheaterDetail()
        // The tip is rebuilt on each emission, but only when novelPass is non-zero. For novelPass
        // 5 it reads: the base text, the capsule icon, " 5 " in #5D2BF2 at 12.sw2px, then the
        // closing text.
        StoneInfoManager.observe(this) {
            if (it.novelPass!=0){
                binding.tvStoneTip.text = "首次通过审核后可以获得 "
                    .addSpan("image", CenterImageSpan(this@AiTheaterPublishActivity, R.drawable.ic_capsule_xing))
                    .addSpan(" ${it.novelPass} ",
                        listOf(
                            ColorSpan("#5D2BF2".parseColor()),
                            AbsoluteSizeSpan(12.sw2px)
                        )
                    )
                    .addSpan("奖励")
            }
        }
    }

    override fun onBackPressed() {
        // The navigation runs after super.onBackPressed, so the create screen opens while this
        // activity is finishing.
        super.onBackPressed()
        if (needJumpEdit){
            navigationTo<AiTheaterCreateActivity>("theaterId" to id)
        }
    }

    // Tapping anywhere clears focus from the current input and hides the keyboard
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.action == MotionEvent.ACTION_DOWN) {
            (currentFocus as? EditText)?.removeFocusAndHideKeyboard(
                this, ev
            )
        }
        return super.dispatchTouchEvent(ev)
    }

    fun initData(obj: JSONObject) {
        // fastjson's getIntValue gives 0 for a missing key, so the switch is on only for the value
        // 1.
        binding.publishSwitch.isChecked = obj.getIntValue("anonymous") == 1
        binding.storyCover.loadImage(obj.getString("cover")) { }
        binding.storyTitle.text = obj.getString("title")
        binding.storyDesc.text = obj.getString("brief")
    }

    private fun getTheaterDetail() {
        // This early return keeps the id!! below from failing.
        if (id.isNullOrEmpty()) return
        loadDialog.show()
        getHostApi().getNovelDetail(id!!)
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { e ->
                ToastUtils.show(e.message)
                loadDialog.dismiss()
            }.map { data ->
                loadDialog.dismiss()
                // Data reaches the views only through this map; launchIn collects the flow, which
                // stops when lifecycleScope is cancelled.
                initData(data)
            }.launchIn(lifecycleScope)
    }

    private fun doPublish() {
        if (id.isNullOrEmpty()) return
        loadDialog.show()
        // Every value is sent as a string: anonymous is "1" or "0" from the switch, and remark is
        // the typed text, which may be empty.
        val map = mapOf(
            "id" to id,
            "anonymous" to if (binding.publishSwitch.isChecked)"1" else "0",
            "remark" to binding.editText.text.toString(),
        )
        getHostApi().publishNovel(map.toRequestBody())
            .asHttpData<JSONObject>()
            .checkCodeOnly()
            .flowOn(Dispatchers.IO_COS_LOVE)
            .catch { e ->
                ToastUtils.show(e.message)
                // On failure the error message is shown and the dialog is hidden; the caught flow
                // is then wrapped and launched in lifecycleScope.
                loadDialog.dismiss()
            }.let { AiTheaterPublishActivityDoPublishInlinedMapClosure(it, this) }.launchIn(lifecycleScope)
    }
}
