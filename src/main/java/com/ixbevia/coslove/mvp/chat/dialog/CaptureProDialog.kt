/*
 * A bottom-sheet-style dialog showing the chain of relationship stages in
 * intimacyInfo.relationList as a two-column list, with each stage's title, description, images and
 * intimacy progress. onCreate inflates the layout, wires the buttons and loads decorative assets.
 * Once the background image loads, CaptureProDialogOnCreateClosure10x1 receives the dialog;
 * initListLayout, initListModels and handlerInitAnim are internal so such callbacks can drive
 * them. initListModels splits the relations across the left and right columns and pairs each
 * relation with its row view in relationViewList. handlerInitAnim then fades those rows in one by
 * one and counts up the progress of lastValidRelation; lockRelation posts a chat-mode switch to
 * the server.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.collection.ArrayMap
import cn.gravity.android.aop.GravityEngineAutoTrackHelper
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.CaptureRelation
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.databinding.DialogAiChatCaptureProBinding
import com.ixbevia.coslove.utils.keyboardmutual.animAlpha
import com.ixbevia.coslove.utils.keyboardmutual.animScaleXY
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.asHttpData
import com.ixbevia.coslove.utils.kt.checkCode
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.asOnline
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.coslove.utils.kt.setUpDialogWindow
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.utils.kt.visible
import com.ixbevia.coslove.widget.linearlistlayout.setup
import com.ixbevia.lib.common.bean.BaseHttpData
import com.teltevia.glidedslib.loadImage
import com.opensource.svgaplayer.SVGAImageView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

/**
 * Both the cancel and dismiss listeners are this dialog itself, registered in onCreate, so each
 * way the dialog closes clears the captureProDialog reference.
 */
class CaptureProDialog(
    context: Context, private val role: String?,
    internal val intimacyInfo: IntimacyInfo,
    internal val callback: () -> Unit,
    private val showGiftCallback: () -> Unit,
) : BaseDialog(context, R.style.dialog_privacy),
    DialogInterface.OnCancelListener,
    DialogInterface.OnDismissListener {
    private lateinit var binding: DialogAiChatCaptureProBinding

    /**
     * The last relation in relationList whose isValid is true, or null when none is valid;
     * handlerItemLayout and handlerInitAnim use it to choose the one row whose image and progress
     * are animated.
     */
    internal var lastValidRelation: CaptureRelation? = null
    /**
     * Set to true in init and never reset in this class; while true, handlerItemLayout renders
     * rows hidden and at zero scale so handlerInitAnim can reveal them.
     */
    internal var firstTime = false
    /**
     * Each entry pairs a relation with the row view that displays it; it is filled by
     * initListModels and read by handlerInitAnim, so initListModels must run first.
     */
    private var relationViewList: MutableList<Pair<CaptureRelation, View>> = mutableListOf()

    init {
        // Runs in the constructor, before onCreate inflates any content.
        window.setUpDialogWindow(null)
        firstTime = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_ai_chat_capture_pro, null)
        setContentView(mView)
        binding = DialogAiChatCaptureProBinding.bind(mView)

        // Tapping the backdrop and the close button both just dismiss, which in turn triggers
        // onDismiss.
        binding.bgView.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnClose.setOnClickListener {
            dismiss()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        binding.btnGz.setOnClickListener {
            WebUrl.CAPTURE_MODE_GZ.navToWebPager()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }
        setOnCancelListener(this)
        setOnDismissListener(this)
        binding.svga1.loadImage(
            "069f1237b8234988b9b9d7d136b35ce4.svga".asOnline(),
            CaptureProDialogOnCreateClosure4
        )
        binding.svga2.loadImage(
            "069f1237b8234988b9b9d7d136b35ce4.svga".asOnline(),
            CaptureProDialogOnCreateClosure5
        )
        binding.btnGift.loadImage(
            "98a7f85779e34847a1f77fcba8cc5731.webp".asOnline(),
            CaptureProDialogOnCreateClosure6
        )
        // The dialog is dismissed before showGiftCallback runs, so the callback sees it already
        // closing.
        binding.btnGift.setOnClickListener {
            dismiss()
            showGiftCallback.invoke()
            GravityEngineAutoTrackHelper.trackViewOnClick(it)
        }



        // lastOrNull scans from the end, so with relations valid, valid, invalid, this picks the
        // second one.
        this.lastValidRelation = intimacyInfo.relationList.lastOrNull { it.isValid }
        // Opens CaptureLockDialog over this dialog with the same intimacyInfo, passing a callback
        // object built from this dialog.
        binding.btnLock.clickWithTrigger {
            CaptureLockDialog(context, intimacyInfo, CaptureProDialogOnCreateClosure9x1(this@CaptureProDialog)).show()
        }
        // The success handler receives this dialog, so whatever list setup it triggers waits until
        // the background drawable has loaded.
        binding.bgView.loadImage(
            "c4f871423e5d4029be9bf2ae6bca5b93.webp".asOnline()
        ) {
            onDrawableSuccess(CaptureProDialogOnCreateClosure10x1(this@CaptureProDialog))
        }
    }

    /**
     * Both columns accept CaptureRelation models; each uses its own row layout and binder, and
     * each binder is built from this dialog.
     */
    internal fun initListLayout() {
        binding.leftLayout.setup {
            addType<CaptureRelation>(R.layout.layout_ic_capture_pro_dialog_left)
            onBind(CaptureProDialogInitListLayoutClosure1x1(this@CaptureProDialog))
        }
        binding.rightLayout.setup {
            addType<CaptureRelation>(R.layout.layout_ic_capture_pro_dialog_right)
            onBind(CaptureProDialogInitListLayoutClosure2x1(this@CaptureProDialog))
        }
    }

    /**
     * Binds one relation row; the views are passed in individually so the same logic serves both
     * the left and right row layouts.
     */
    internal fun handlerItemLayout(
        model: CaptureRelation,
        rootLayout: RelativeLayout,
        itemLayout: RelativeLayout,
        ivStar: SVGAImageView,
        ivTitle: ImageView,
        tvDesc: TextView,
        ivBgImage: ImageView,
        ivImage: ImageView,
        ivTitleLock: ImageView,
        ivImageLock: ImageView,
        tvProLayout: LinearLayout,
        tvPro: TextView,
        tvProTotal: TextView,
        ivTitleLine: ImageView,
    ) {

        // On the first render the star starts at zero scale and the row fully transparent;
        // handlerInitAnim later animates both to 1.
        if (firstTime) {
            ivStar.scaleX = 0f
            ivStar.scaleY = 0f
            itemLayout.alpha = 0f
            // Locked rows get a static lock star that scales itself in over 200 ms, while other
            // rows load one of two SVGA assets depending on the relation name.
            if (model.locking) {
                ivStar.setImageResource(R.drawable.ic_capture_pro_dialog_star1_lock)
                ivStar.animScaleXY(0f, 1f, 200)
            } else if (model.relation == "stranger" || model.relation == "friend" || model.relation == "heartbeat") {
                ivStar.loadImage(
                    "fd5a7e607a004ad5a8d598b64581705c.svga".asOnline(),
                    CaptureProDialogHandlerItemLayoutClosure,
                )
            } else {
                ivStar.loadImage(
                    "3b5c2939ede244ea9e35e0e8b83bf2bb.svga".asOnline(),
                    CaptureProDialogHandlerItemLayoutClosure2
                )
            }
        } else {
            // Later renders skip the entrance effects and set the final static star image straight
            // away.
            ivStar.scaleX = 1f
            ivStar.scaleY = 1f
            if (model.locking) {
                ivStar.setImageResource(R.drawable.ic_capture_pro_dialog_star1_lock)
            } else if (model.relation == "stranger" || model.relation == "friend" || model.relation == "heartbeat") {
                ivStar.setImageResource(R.drawable.ic_capture_pro_dialog_star1)
            } else {
                ivStar.setImageResource(R.drawable.ic_capture_pro_dialog_star2)
            }
        }

        // Title image and description colour both depend on the relation and on whether it is
        // valid; see getTitleSrc and getDescTextColor.
        ivTitle.setImageResource(getTitleSrc(model.relation, model.isValid))
        tvDesc.setTextColor(getDescTextColor(model.relation, model.isValid))
        tvDesc.text = model.desc
        if (model.isValid) {
            // Only the lastValidRelation row hides its front image on first render, because
            // handlerInitAnim fades that image in afterwards.
            if (firstTime) {
                if (model.relation == lastValidRelation?.relation) {
                    ivImage.alpha = 0f
                } else {
                    ivImage.alpha = 1f
                }
            } else {
                ivImage.alpha = 1f
            }

            ivImage.loadImage(model.frontImg)
            ivBgImage.loadImage(model.bgImg)// 显示背景图
            ivTitleLock.setImageResource(getTitleSrc(model.relation, true))
            // Progress is capped at the stage threshold: with intimacy 120 and
            // nextRelationIntimacy 100 the row shows "100" and "/100"; with intimacy 40 it shows
            // "40".
            val pro =
                if (intimacyInfo.intimacy > model.nextRelationIntimacy) model.nextRelationIntimacy else intimacyInfo.intimacy
            // On first render the lastValidRelation row starts at "0" so startTvProAnim can count
            // up from zero to pro.
            if (firstTime) {
                if (model.relation == lastValidRelation?.relation) {
                    tvPro.text = "0"
                } else {
                    tvPro.text = pro.toString()
                }
            } else {
                tvPro.text = pro.toString()
            }

            tvProTotal.text = "/" + model.nextRelationIntimacy
            // A locked valid row hides its progress, title line, title and description and shows
            // the lock image and lock title instead.
            if (model.locking) {
                ivStar.setImageResource(R.drawable.ic_capture_pro_dialog_star1_lock)
                visible(false, tvProLayout, ivTitleLine, ivTitle, tvDesc)
                visible(true, ivImageLock, ivTitleLock)
                // The lock title pops in from 1.5× scale only on later renders, not during the
                // entrance animation.
                if (!firstTime) {
                    ivTitleLock.animScaleXY(1.5f, 1f)
                }
            }
        } else {
            // Invalid rows get a 50 dp star and no progress; only their background image is
            // loaded.
            val lp = ivStar.layoutParams
            lp.width = 50.dp2px
            lp.height = 50.dp2px
            tvProLayout.visibility = View.GONE
            ivBgImage.loadImage(model.bgImg)// 显示背景图
        }
        // Every row gets the same 40 dp bottom margin in both branches.
        rootLayout.setMarginBottom(40.dp2px)
    }

    /**
     * Relation i is bound by setUpLinearAdapter to column row i / 2 (left for even i, right for
     * odd). The keys stored here are that same original index: left row k gets 2k and right row k
     * gets 2k + 1. With 5 relations the keys are 0, 2, 4 from the left and 1, 3 from the right.
     */
    internal fun initListModels() {

        setUpLinearAdapter()
        var viewList: MutableList<Pair<Int, View>> = arrayListOf()
        var indexLeft = 0
        for (i in 0 until binding.leftLayout.childCount) {
            val itemView = binding.leftLayout.getChildAt(i)
            viewList.add(Pair(indexLeft, itemView))
            indexLeft += 2
        }
        var indexRight = 1
        for (i in 0 until binding.rightLayout.childCount) {
            val itemView = binding.rightLayout.getChildAt(i)
            viewList.add(Pair(indexRight, itemView))
            indexRight += 2
        }
        // viewList is sorted with the supplied comparator only when there is more than one entry.
        if (viewList.size > 1) {
            viewList.sortWith(CaptureProDialogInitListModelsInlinedSortByClosure())
        }
        // viewList[index] must exist for every relation, so the columns must already hold one
        // child view per model or this throws.
        intimacyInfo.relationList.forEachIndexed { index, captureRelation ->
            relationViewList.add(Pair(captureRelation, viewList[index].second))
        }
    }

    /**
     * Alternates relations between the columns: indices 0, 2, 4 go to leftLayout and 1, 3 go to
     * rightLayout, keeping their relative order within each column.
     */
    internal fun setUpLinearAdapter() {
        val leftList: MutableList<CaptureRelation> = arrayListOf()
        val rightList: MutableList<CaptureRelation> = arrayListOf()
        intimacyInfo.relationList.forEachIndexed { index, captureRelation ->
            if (index % 2 == 0)
                leftList.add(captureRelation)
            else
                rightList.add(captureRelation)
        }
        binding.leftLayout.linearAdapter.models = leftList
        binding.rightLayout.linearAdapter.models = rightList
    }

    /**
     * Counts the text from 0 to endNumber over 500 ms, writing each intermediate integer as it
     * arrives.
     */
    private fun startTvProAnim(tvPro: TextView, endNumber: Int, model: CaptureRelation) {
        val valueAnimator = ValueAnimator.ofInt(0, endNumber)
        valueAnimator.duration = 500
        valueAnimator.addUpdateListener {
            val num = it.animatedValue.toString()
            tvPro.text = num
        }
        valueAnimator.start()
    }

    /**
     * Runs on the main thread through MainScope, so the delay calls pause the coroutine without
     * blocking the UI.
     */
    internal fun handlerInitAnim() {
        MainScope().launch {
            relationViewList.forEach {
                val data = it.first
                val item = it.second
                // Each row fades its itemLayout and scales its ivStar from 0 to 1 over 500 ms.
                // Starts are 100 ms apart, so with 5 rows the last one starts at 400 ms.
                val valueAnimator = ValueAnimator.ofFloat(0f, 1f)
                valueAnimator.duration = 500
                valueAnimator.addUpdateListener { animation ->
                    (animation.animatedValue as Float?)?.let { value ->
                        item.findViewById<View>(R.id.itemLayout).alpha = value
                        item.findViewById<View>(R.id.ivStar).apply {
                            scaleX = value
                            scaleY = value
                        }
                    }
                }
                valueAnimator.addListener(
                    CaptureProDialogHandlerInitAnimInvokeSuspendLambdaLambdaInlinedDoOnEndClosure1x6x5x1(
                        data,
                        this@CaptureProDialog,
                        item
                    )
                )
                valueAnimator.start()
                delay(100)
            }
            // After the loop the coroutine waits another 100 ms per row; with 5 rows that is 500
            // ms more, about 1 s after the first row started.
            delay(100L * relationViewList.size)
            // The value held in valueAnimator is the relation/view pair matching
            // lastValidRelation, or null when there is no valid relation, in which case nothing
            // more is animated.
            val valueAnimator =
                relationViewList.firstOrNull { it.first.relation == lastValidRelation?.relation }
            if (valueAnimator != null) {
                val tvPro =
                    valueAnimator.second.findViewById<TextView>(R.id.tvPro)
                val pro =
                    if (intimacyInfo.intimacy > valueAnimator.first.nextRelationIntimacy) valueAnimator.first.nextRelationIntimacy else intimacyInfo.intimacy

                // This pairs with handlerItemLayout, which left this row's image at alpha 0 and
                // its text at "0" on first render.
                valueAnimator.second.findViewById<View>(R.id.ivImage)
                    .animAlpha(0f, 1f, 500)
                startTvProAnim(tvPro, pro, valueAnimator.first)

            }
        }
    }

    /**
     * Sends role, chatMode "capture" and the given relation as modeParam to switchChatMode, all as
     * string entries of the map.
     */
    internal fun lockRelation(relation: String) {
        ArrayMap<String, String?>().run {
            set("role", role)
            set("chatMode", "capture")
            set("modeParam", relation)
            // flowOn moves the request, response parsing and code check onto the IO_COS_LOVE
            // dispatcher; collection stays on the scope it is launched in.
            val flow: Flow<JSONObject> =
                getHostApi(this@CaptureProDialog).switchChatMode(toRequestBody())
                    .asHttpData<JSONObject>()
                    .checkCode()
                    .flowOn(Dispatchers.IO_COS_LOVE)
            // The checked response flow and this dialog go to
            // CaptureProDialogLockRelationInlinedMapClosure, and the result is collected in a new
            // MainScope.
            CaptureProDialogLockRelationInlinedMapClosure(flow, this@CaptureProDialog)
                .launchIn(MainScope())
        }
    }

    /**
     * A null or empty relation gets the same image as "stranger", and an unknown name falls back
     * to the "couple" image. Only friend, heartbeat and ambiguous have a separate image for
     * invalid stages.
     */
    private fun getTitleSrc(relation: String?, isValid: Boolean): Int {
        return if (relation.isNullOrEmpty()) {
            R.drawable.ic_capture_pro_dialog_cs
        } else {
            when (relation) {
                "couple" -> R.drawable.ic_capture_pro_dialog_fq
                "friend" -> if (isValid) R.drawable.ic_capture_pro_dialog_py else R.drawable.ic_capture_pro_dialog_py1//朋友
                "lover" -> R.drawable.ic_capture_pro_dialog_lr//恋人
                "heartbeat" -> if (isValid) R.drawable.ic_capture_pro_dialog_xd else R.drawable.ic_capture_pro_dialog_xd1//心动
                "ambiguous" -> if (isValid) R.drawable.ic_capture_pro_dialog_am else R.drawable.ic_capture_pro_dialog_am1//暧昧
                "stranger" -> R.drawable.ic_capture_pro_dialog_cs//初识
                else -> R.drawable.ic_capture_pro_dialog_fq
            }
        }
    }

    /**
     * Valid stages all use #CC white. Invalid ones use a half-alpha colour: #80FFF7F9 for couple,
     * lover and ambiguous, #80FFFFFF for all others, null included.
     */
    private fun getDescTextColor(relation: String?, isValid: Boolean): Int {
        return if (isValid) {
            "#CCFFFFFF".parseColor()
        } else when (relation) {

            "couple" -> "#80FFF7F9".parseColor()//夫妻
            "friend" -> "#80FFFFFF".parseColor()//朋友
            "lover" -> "#80FFF7F9".parseColor()//恋人
            "heartbeat" -> "#80FFFFFF".parseColor()//心动
            "ambiguous" -> "#80FFF7F9".parseColor()//暧昧
            "stranger" -> "#80FFFFFF".parseColor()//初识
            else -> "#80FFFFFF".parseColor()
        }
    }

    /**
     * Cancelling a dialog also dismisses it, so onDismiss runs afterwards and clears the same
     * reference again.
     */
    override fun onCancel(dialog: DialogInterface?) {
        captureProDialog = null
    }

    override fun onDismiss(dialog: DialogInterface?) {
        captureProDialog = null
    }


}
