/*
 * Shows a full-screen prompt to unlock a role and offers a way to the connection screen. getView
 * builds the view, starts a repeating shake of the unlock icon and applies the optional title, and
 * onCreate schedules a one-off drop-in of the content. Tapping the confirm row or the icon writes
 * either the "unlockCharacterPop" flag or every entry of saveData into CommonDataManager, routes
 * to the connection URL and dismisses. Tapping the close icon or the root view only dismisses.
 */
package com.ixbevia.coslove.widget.dialog

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.databinding.DialogUnlockRoleBinding
import com.ixbevia.coslove.http.HttpConstant
import com.ixbevia.coslove.interplater.SpringScaleInterpolator
import com.ixbevia.coslove.utils.Router
import com.ixbevia.lib.common.utils.CommonDataManager

/**
 * title replaces the layout's title text only when it is non-empty, and a non-null saveData
 * replaces the default flag write in jumpToConnection with its own key/value pairs.
 */
class UnlockRoleDialog(context: Context, val data: AppearBean.ListBean?,
                       val title: String? = null,
                       val saveData: JSONObject? = null) :
    BaseDialog(context, R.style.dialog_privacy, true) {

    private var binding: DialogUnlockRoleBinding? = null
    /**
     * Holds the latest shake animator so dismiss can cancel it, and each cycle replaces it.
     */
    private var shakeAnimation: ObjectAnimator? = null

    /**
     * Wait before the next shake: 500 ms before the first, then 3000 ms between shake starts, so a
     * 2000 ms shake leaves 1000 ms still.
     */
    private var delayTime = 500L

    override fun getPriority(): Int {
        return 1
    }

    override fun getView(parent: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.dialog_unlock_role, null)
        binding = DialogUnlockRoleBinding.bind(view)
        initView()
        initListener()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setWindowAnimations(R.style.dialogWindowAnim)
        // Nothing is scheduled unless getView has already set binding.
        dialogSpringAnimal()
        setCanceledOnTouchOutside(true)
    }

    private fun initView(){
        binding?.let { binding ->
            loopShaken()
        }
        if (!title.isNullOrEmpty()){
            binding?.title?.text = title
        }
    }

    /**
     * Each run posts one delayed callback that plays a shake and then calls this method again, so
     * shakes start at 500 ms, 3500 ms, 6500 ms and so on.
     */
    private fun loopShaken(){
        binding?.let { binding ->
            binding.ivUnlock.postDelayed({
                startShakeByPropertyAnim(binding.ivUnlock, 0.8f, 1.2f, 30f,2000)
                delayTime = 3000
                loopShaken()
            },delayTime)
        }
    }

    private fun initListener(){
        binding?.let { binding ->
            binding.ivClose.setOnClickListener {
                this@UnlockRoleDialog.dismiss()
            }

            binding.root.setOnClickListener {
                this@UnlockRoleDialog.dismiss()
            }

            binding.llConfirm.setOnClickListener {
                jumpToConnection()
            }
            binding.ivUnlock.setOnClickListener {
                jumpToConnection()
            }
        }
    }

    private fun jumpToConnection(){
        if (saveData == null){
            CommonDataManager.getInstance().setCommonData("unlockCharacterPop", "1")
        }else{
            runCatching {
                // saveData goes to JSON text and back into a plain map, and values are stored with
                // toString, so {"a":1} writes key "a" with value "1". A parse failure is swallowed
                // by runCatching, so the navigation below still runs.
                val map = JSON.parseObject(saveData?.toJSONString(), MutableMap::class.java)

                map?.forEach { (key, value) ->
                    CommonDataManager.getInstance().setCommonData(key.toString(), value.toString())
                }
            }

        }
        // Runs on both branches, after the data writes.
        Router.go(HttpConstant.CONNECTION_URL)
        this@UnlockRoleDialog.dismiss()
    }


    /**
     * 通过属性动画实现抖动动画
     *
     * @param view        播放动画的控件
     * @param scaleSmall  缩放的最小值
     * @param scaleLarge  缩放的最大值
     * @param shakeDegrees  抖动角度
     * @param duration 动画总时长
     */
    @SuppressLint("ObjectAnimatorBinding")
    private fun startShakeByPropertyAnim(
        view: View?,
        scaleSmall: Float,
        scaleLarge: Float,
        shakeDegrees: Float,
        duration: Long
    ) {
        if (view == null) {
            return
        }
        // 缩放,未使用
        val scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scaleSmall),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(0.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )
        // 缩放,未使用
        val scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, scaleSmall),
            Keyframe.ofFloat(0.5f, scaleLarge),
            Keyframe.ofFloat(0.75f, scaleLarge),
            Keyframe.ofFloat(1f, 1f)
        )
        // 左右来回旋转抖动
        val rotateValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.1f, -shakeDegrees),
            Keyframe.ofFloat(0.2f, shakeDegrees),
            Keyframe.ofFloat(0.3f, -shakeDegrees),
            Keyframe.ofFloat(0.4f, shakeDegrees),
            Keyframe.ofFloat(0.5f, -shakeDegrees),
            Keyframe.ofFloat(0.6f, shakeDegrees),
            Keyframe.ofFloat(0.7f, -shakeDegrees),
            Keyframe.ofFloat(0.8f, shakeDegrees),
            Keyframe.ofFloat(0.9f, -shakeDegrees),
            Keyframe.ofFloat(1f, 0f)
        )
        // Only the rotation holder is animated. With 30 degrees and 2000 ms, the icon swings
        // between -30 and 30 every 200 ms and starts and ends at 0.
        shakeAnimation = ObjectAnimator.ofPropertyValuesHolder(
            view,
            rotateValuesHolder
        )
        shakeAnimation?.duration = duration
        shakeAnimation?.start()
    }

    private fun dialogSpringAnimal(){
        binding?.let { binding ->
            binding.root.postDelayed(Runnable {
                // Moves the content from 60 px above its place down to rest over 1000 ms, starting
                // 400 ms after onCreate.
                val llScanAddtranslationY =
                    ObjectAnimator.ofFloat(binding.clRoot, "translationY", -60f, 0f)
                llScanAddtranslationY.interpolator = SpringScaleInterpolator(0.8f)
                llScanAddtranslationY.duration = 1000
                llScanAddtranslationY.start()
            },400L)
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Stops the shake in progress, if there is one, after the dialog is dismissed.
        shakeAnimation?.cancel()
    }

}
