/*
 * Plays a full-screen gift effect. An SVGA animation is loaded with the gift's logo inserted as an
 * image, and a rising-number layer showing the gift count sits on top of it. When frame 1 is
 * reached, the SVGA callback calls startRiseNumAnimal. When playback finishes or loading fails,
 * hideExtraLayer runs. The caller's PlayCallBack gets onEnd on finish, on load failure or when an
 * exception is thrown.
 */
package com.ixbevia.coslove.mvp.aitheater.gift

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.bean.PlayCallBack
import com.ixbevia.coslove.bean.RoomGiftReceivedBean
import com.ixbevia.coslove.databinding.RoomViewGiftScreenAnimalBinding
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.resizeForWH
import com.ixbevia.coslove.utils.kt.toWebp
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGACallback

class RoomGiftScreenShowView : FrameLayout {

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Kotlin runs these initializers before each secondary constructor body, so the null defaults
     * are set before initView fills them and cannot overwrite the binding.
     */
    private var mView: View? = null
    internal var binding: RoomViewGiftScreenAnimalBinding? = null
    private fun initView(context: Context) {
        // Inflated without a parent, so the root's layout_ attributes are dropped and addView
        // applies default FrameLayout parameters.
        mView = LayoutInflater.from(context).inflate(R.layout.room_view_gift_screen_animal, null)
        binding = RoomViewGiftScreenAnimalBinding.bind(mView!!)
        addView(mView)
    }

    /**
    全屏动画
     */
    fun playFulScreenAnimal(bean: RoomGiftReceivedBean,playCallBack: PlayCallBack?=null) {
        try {
            // Stays hidden until onSvgaSuccess sets the new drawable, so no earlier frame shows
            // while the file loads.
            binding?.svgGiftAnimal?.visibility = INVISIBLE
            val svgaUrl = "https://cdn.example/upload/5b7cb15d1344414bbeef044b95374728.svga"
            // If this chain yields null, an empty URL is passed for the injected image.
            val logoUrl = bean.giftBean?.logo.toWebp().resizeForWH(390,390)?:""
            binding?.svgGiftAnimal?.loadImage(svgaUrl) {
                asSvga()
                addSvgaImage {
                    key = "1"
                    url = logoUrl
                }
                onSvgaSuccess { _, _, _, drawable ->
                    binding?.svgGiftAnimal?.loops = 1
                    binding?.svgGiftAnimal?.clearsAfterStop = true
                    binding?.svgGiftAnimal?.setImageDrawable(drawable)
                    binding?.svgGiftAnimal?.startAnimation()
                    binding?.svgGiftAnimal?.visibility = VISIBLE

                    binding?.svgGiftAnimal?.callback =object: SVGACallback {
                        override fun onPause() {}

                        override fun onRepeat() {}

                        override fun onStep(frame: Int, percentage: Double) {
                            // Checking a single frame index starts the number animation once per
                            // play rather than on every step.
                            if (frame==1) {
                                LogUtils.i("首帧即开始数字上升动画")
                                startRiseNumAnimal(bean = bean)
                            }
                        }

                        override fun onFinished() {
                            hideExtraLayer()
                            playCallBack?.onEnd()
                        }

                    }

                }
                onLoadFailed {
                    hideExtraLayer()
                    playCallBack?.onEnd()
                }
            }
        } catch (ex: java.lang.Exception) {
            playCallBack?.onEnd()
        }
    }


    /**
    开始数字上升动画
     */
    internal fun startRiseNumAnimal(bean: RoomGiftReceivedBean){
        binding?.run {
            // The count layer appears 400 ms after frame 1, so it lags behind the start of the
            // animation.
            root.postDelayed({
                llRiseNum.visibility = VISIBLE
                val num = bean.giftNum
                tvRiseNum.runWithAnimation(num, "")
            },400)
        }
    }

    /**
    隐藏多余的View
     */
    internal fun hideExtraLayer(){
        binding?.run {
            root.post{
                llRiseNum.visibility=GONE
            }
        }
    }
}
