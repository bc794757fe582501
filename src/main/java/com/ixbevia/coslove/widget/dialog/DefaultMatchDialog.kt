/*
 * Shows a full-screen match popup that plays one SVGA animation filled with images from the passed
 * list and offers a chat with one randomly picked role whose gender differs from the current
 * user's. onCreate copies each bean's background and watermark into index-keyed maps. It then
 * picks the role, starts the SVGA load, fades in the panel and wires the clicks. Both clickable
 * views open the same chat and then close the dialog. Building the view also marks, per member,
 * that this dialog has been shown.
 */
package com.ixbevia.coslove.widget.dialog

import android.animation.ObjectAnimator
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.AppearBean
import com.ixbevia.coslove.bean.CosloveAppPopup
import com.ixbevia.coslove.databinding.DialogDefaultMatchBinding
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.memberId
import com.ixbevia.coslove.utils.kt.orDef
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.resizeForWH
import com.ixbevia.coslove.utils.kt.toWebp
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage

class DefaultMatchDialog(context: Context,
    private val data: CosloveAppPopup?,
                         private val list: List<AppearBean.ListBean>?
) : BaseDialog(context, R.style.dialog_full_screen) {

    var binding: DialogDefaultMatchBinding? = null
    private var randomRole: AppearBean.ListBean? = null

    /**
     * Both maps are keyed by list position, and entry i feeds the i-th SVGA slot below. Positions
     * past the end of the list have no entry.
     */
    val nameUrls = HashMap<Int, String?>()
    val imagesUrls = HashMap<Int, String?>()

    override fun getPriority(): Int {
        return 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // These maps must be filled before initSvgaImage2, because its slot blocks read them.
        list?.forEachIndexed { index, listBean ->
            imagesUrls.put(index, listBean.background)
            nameUrls.put(index, listBean.watermark)
        }

        initView()
        initSvgaImage2()
        showPanelAnimal()
        initListener()
        window?.setLayout(UIUtils.getScreenWidth(context),
            UIUtils.getRealHeight(context))
        window?.setWindowAnimations(R.style.dialogWindowAnim)
    }

    private fun initView() {
        // The flag is written as soon as the dialog is built, whether or not the user taps
        // anything.
        KvModel.hasShowMatchDialog[memberId()] = true
        val list = list?.filter {
            it.gender != UserManager.getInstance().sex
        }
        // an empty range would make random() throw, so keep at least one slot
        val rand = (0 until list?.size.orDef(1).coerceAtLeast(1)).random()
        // For example, with 5 beans of which 3 are of the other gender, rand falls in 0..2 and one
        // of those three is chosen. If none differ, the range is 0 until 1, rand is 0 and
        // getOrNull yields null, so the buttons only close the dialog.
        randomRole = list?.getOrNull(if (rand > list?.size.orDef(0)) 0 else rand)
    }

    /**
     * Ten named images inside the SVGA are replaced. The first five keys get list backgrounds
     * resized to 63x356 dp and the next five get watermarks resized to 61x159 dp. Slot i always
     * takes entry i, so only the first five list items appear.
     */
    private fun initSvgaImage2() {
        val keys = ArrayList<String>()
        keys.add("img_70")
        keys.add("img_69")
        keys.add("img_68")
        keys.add("img_67")
        keys.add("img_66")

        val name = ArrayList<String>()
        name.add("img_253")
        name.add("img_255")
        name.add("img_257")

        name.add("img_337")
        name.add("img_339")

        val url = "https://cdn.example/upload/4de0668a726a46d491aa4e4c39b077e6.svga"
        binding?.svgaImage.loadImage(url) {
            asSvga()
            for (index in 0 until (5)) {
                addSvgaImage {
                    setKey(keys.getOrNull(index).orEmpty())
                    val url = imagesUrls[index].toWebp().resizeForWH(63.getDp2px(), 356.getDp2px())
                    setUrl(url.orEmpty())
                }
            }
            for (index in 0 until (5)) {
                addSvgaImage {
                    setKey(name.getOrNull(index).orEmpty())
                    val url = nameUrls[index].toWebp().resizeForWH(61.getDp2px(), 159.getDp2px())
                    setUrl(url.orEmpty())
                }
            }

            // The animation plays once and keeps its last frame on screen after it stops.
            onSvgaSuccess { _, _, _, drawable ->
                binding?.svgaImage?.setLoops(1)
                binding?.svgaImage?.setClearsAfterStop(false)
                binding?.svgaImage?.setImageDrawable(drawable)
                binding?.svgaImage?.startAnimation()
            }

            // If the load fails, the whole dialog closes rather than leaving an empty panel.
            onLoadFailed {
                dismiss()
            }
        }
    }

    override fun getView(parent: ViewGroup?): View {
        val mView = this.layoutInflater.inflate(R.layout.dialog_default_match, null)
        // binding is assigned only here, so every earlier binding?. call does nothing.
        binding = DialogDefaultMatchBinding.bind(mView)
        return mView
    }

    private fun initListener() {
        // Both views run the same action on the role fixed in initView.
        binding?.ivWord?.setOnClickListener {
            goRandomRoleChat(randomRole)
            dismiss()
        }
        binding?.tvConfirm?.setOnClickListener {
            goRandomRoleChat(randomRole)
            dismiss()
        }
    }

    /**
     * With no role picked, no route is opened, and the caller's dismiss still closes the dialog.
     */
    private fun goRandomRoleChat(item: AppearBean.ListBean?) {
        if (item == null) return
        ARouterUtils.go("/main/ChatDetailActivity", Bundle().apply {
            put("role", item.role)
            put("nickname", item.nickname)
            put("avatar", item.avatarUrl)
        })
    }

    /**
     * Fades clPanel in over 2.5 s, accelerating so the panel stays faint at first.
     */
    private fun showPanelAnimal() {
        binding?.run {
            ObjectAnimator.ofFloat(clPanel, "alpha", 0f, 1f).apply {
                interpolator = AccelerateInterpolator()
                duration = 2500
            }.start()
        }
    }

    override fun show() {
        super.show()
    }
}
