/*
 * Shows a heavily dimmed tip that loops an unlock animation and can send the user on to the card
 * page. Building the view resets the "unlockCharacterPop" flag to "0" and wires the buttons.
 * Playback starts only once the dialog is attached to a window. The get-now button forwards url
 * and type when url is non-empty, and it dismisses the dialog in every case.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.ixbevia.coslove.R
import com.ixbevia.coslove.databinding.DialogUnlockRoleTipsBinding
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.lib.common.utils.CommonDataManager
import com.ixbevia.lib_router.ARouterUtils

class UnlockRoleTipsDialog(
    val url: String? = null,
    val type: String?= null,
    context: Context
) : BaseDialog(context, R.style.dialog_privacy) {

    private var binding: DialogUnlockRoleTipsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.CENTER)
        // Takes the window size from UIUtils screen dimensions, not from MATCH_PARENT.
        window?.setLayout(
            UIUtils.getScreenWidth(context),
            UIUtils.getScreenHeight(context)
        )
        //设置成0就不会变暗了
        window?.setDimAmount(0.9f)
    }

    override fun getView(parent: ViewGroup?): View {
        val view = layoutInflater.inflate(R.layout.dialog_unlock_role_tips, null)
        binding = DialogUnlockRoleTipsBinding.bind(view)
        initView()
        initListener()
        return view
    }

    private fun initView() {
        LogUtils.i("解锁提示弹窗获取的数据是${url},${type}")
        // Resets the flag that UnlockRoleDialog sets to "1" when it has no saveData.
        CommonDataManager.getInstance().setCommonData("unlockCharacterPop", "0")
    }

    override fun getPriority(): Int {
        return 1
    }

    private fun playAnimalEffect() {
        binding.let {
            binding?.playerView?.let {
                // Loops Integer.MAX_VALUE times at 15 fps, using unlockCardTips.mp4 read from the
                // app assets.
                it.setLoop(Integer.MAX_VALUE)
                it.setFps(15)
                it.startPlay(context.assets, "unlockCardTips.mp4")
            }
        }
    }

    private fun initListener() {
        binding.let { binding->
            binding?.let { binding->
                binding.ivClose.setOnClickListener {
                    this@UnlockRoleTipsDialog.dismiss()
                }

                binding.tvGetRightNow.setOnClickListener {
                    // An empty url only logs and skips navigation, and the dismiss below still
                    // runs.
                    if (url.isNullOrEmpty()){
                        KLog.i("LogUtils", "抽卡结果路径为空，不能跳抽卡页面")
                    }else{
                        val bundle = Bundle()
                        bundle.putString("url",url)
                        bundle.putString("type",type)
                        ARouterUtils.go("/card/GetCardActivity",bundle)
                    }
                    this@UnlockRoleTipsDialog.dismiss()
                }

            }

        }
    }

    override fun onAttachedToWindow() {
        // Playback starts here, after attachment, not in getView.
        super.onAttachedToWindow()
        playAnimalEffect()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
