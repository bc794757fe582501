/*
 * Shows a full-screen menu with creation entry points (AI role, AI group chat, story, theater,
 * tutorial) and animates its top and bottom panels in on open and out on close. getView inflates
 * and binds the layout, then initView runs the enter animation and initListener wires the taps, so
 * binding must be set before either runs. The four AnimatorSet fields hold the running enter and
 * exit animations so that dismiss can cancel them. isPlaying stops a second close tap from
 * starting another exit animation while one is running.
 */
package com.ixbevia.coslove.widget.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.core.view.isVisible

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.bus.EventBusUtils
import com.ixbevia.coslove.bean.CreateBtnAnimalEvent
import com.ixbevia.coslove.databinding.DialogCreateFactoryNewBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.gift.SvgaPlayManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.internalStartActivity
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.lib_router.ARouterUtils
import com.teltevia.glidedslib.loadImage

class CreateFactoryNewDialog(context: Context,val isDark: Boolean=false) :
    BaseDialog(context, R.style.dialog_full_screen) {
    /**
     * Set in getView and read through safe calls everywhere else, so code that runs before
     * inflation simply skips its work.
     */
    private var binding: DialogCreateFactoryNewBinding? = null
    /**
     * Enter and exit durations are in milliseconds; the exit (200) runs slightly longer than the
     * enter (150).
     */
    private val mDurationEnter = 150L
    private val mDurationExt = 200L
    /**
     * The Top and Bottom sets are the enter animations and the Top2 and Bottom2 sets are the exit
     * ones; each play call replaces the stored set with a new one.
     */
    private var objectSetTop: AnimatorSet? = null
    private var objectSetBottom: AnimatorSet? = null
    private var objectSetTop2: AnimatorSet? = null
    private var objectSetBottom2: AnimatorSet? = null
    /**
     * Set when the close button starts the exit animation and cleared in its end callback, so
     * repeated close taps during those 200 ms are ignored.
     */
    private var isPlaying = false

    override fun getPriority(): Int {
        return 1
    }

    override fun getView(parent: ViewGroup?): View {
        // Inflated with a null parent, so layout params on the root come from the window, which
        // initView sets to match_parent.
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_create_factory_new, null)
        binding = DialogCreateFactoryNewBinding.bind(mView)
        initView()
        initListener()
        return mView
    }

    private fun initView() {
        // The role button shows an animated SVGA file loaded from this CDN address instead of a
        // static image.
        val svgaUrl="https://cdn.app.example/upload/2a8711970b2347c8b509faee275f2236.svga"
        binding?.ivCreateAIRole?.loadImage(svgaUrl){
            asSvga()
        }
        ReportManager.reportEvent("page_view", "obj_id" to "page_view", "obj_type" to "create")
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // A dim of 0 leaves the screen behind undimmed; any darkening comes from vDark.
        window?.setDimAmount(0.0f)
        binding?.apply {
            LogUtils.i("是否为黑暗模式${isDark}")
            // vDark is shown only when isDark is false, so a caller already on a dark screen gets
            // no extra overlay.
            vDark.isVisible = !isDark
        }
        playEnterAnimal {
            binding?.apply {
            }
        }

    }

    private fun initListener() {
        binding?.apply {
            // Tapping the background or the panel container closes at once, with no exit animation
            // and no CreateBtnAnimalEvent, unlike the close button.
            root.clickWithTrigger {
                dismiss()
            }
            clPanel.clickWithTrigger {
                dismiss()
            }
            ivClose.clickWithTrigger {
                if (isPlaying) return@clickWithTrigger
                isPlaying = true
                playExitAnimal {
                    isPlaying = false
                    dismiss()
                    // Posted after dismiss so listeners learn the create menu has closed; false is
                    // the only value this class sends.
                    EventBusUtils.post(CreateBtnAnimalEvent(false))
                }
            }
            ivCreateAIRole.clickWithTrigger {
                // Role and group creation need a signed-in user; otherwise the one-tap login flow
                // opens and the dialog stays up.
                if (UserManager.getInstance().isLogin()) {
                    ReportManager.reportEvent(
                        "click",
                        "obj_id" to "create_character",
                        "obj_type" to "create"
                    )
                    navToWebPager(WebUrl.CREATE_ROLE_URL)
                    dismiss()
                } else {
                    // The string names the click source passed to the login flow, and false is
                    // passed through as given.
                    ShanYanManager.openLoginAuth(
                        "FoundFragment#btnCreateRole Click", false
                    )
                }
            }
            ivCreateAIGroup.clickWithTrigger {
                if (UserManager.getInstance().isLogin()) {
                    ReportManager.reportEvent(
                        "click",
                        "obj_id" to "create_ai_groupchat",
                        "obj_type" to "create"
                    )
                    ARouterUtils.go("/main/CreateGroupChatActivity")
                    dismiss()
                } else {
                    ShanYanManager.openLoginAuth(
                        "FoundFragment#btnCreateGroup Click", false
                    )
                }
            }
            // Story and theater creation have no login check here; the event is reported, the
            // activity started, and the dialog closed.
            ivCreateStory.clickWithTrigger {
                ReportManager.reportEvent(
                    "click", "obj_id" to "create_story", "obj_type" to "create"
                )

                val callback = {
                    doForEnterCreateStory()
                }
                callback()
                dismiss()
            }
            ivCreateTheater.clickWithTrigger {
                ReportManager.reportEvent(
                    "click", "obj_id" to "create_theater", "obj_type" to "create"
                )

                val callback = {
                    doForEnterCreateTheater()
                }
                callback()
                dismiss()

            }
            llGuide.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "create_tutorial",
                    "obj_type" to "create"
                )
                // The tutorial opens a web page but leaves the dialog open underneath.
                navToWebPager(WebUrl.getSlimeUrl("4736-69096374"))
            }
        }
    }

    private fun doForEnterCreateStory() {
        internalStartActivity(context,CreateStoryActivity::class.java)
    }


    private fun doForEnterCreateTheater() {
        internalStartActivity(context,AiTheaterCreateActivity::class.java)
    }

    private fun playEnterAnimal(callBack: () -> Unit) {
        binding?.apply {
            // Stops whatever SVGA is on the close icon before show.svga replaces it at the end of
            // this method.
            ivClose.stopAnimation()
            // With AccelerateInterpolator's default factor the position follows t², so halfway
            // through (75 ms) the top panel sits at -100 + 100 × 0.25 = -75 px while its alpha,
            // being linear, is already 0.5.
            val btnTop_enter_y: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    llTopPanel,
                    View.TRANSLATION_Y,
                    -100f,
                    0f
                )
            btnTop_enter_y.setInterpolator(AccelerateInterpolator())
            val btnTop_enter_alpha: ObjectAnimator =
                ObjectAnimator.ofFloat(
                    llTopPanel,
                    View.ALPHA,
                    0f,
                    1f
                )
            btnTop_enter_alpha.setInterpolator(LinearInterpolator())
            objectSetTop = AnimatorSet()
            objectSetTop?.apply {
                playTogether(btnTop_enter_y, btnTop_enter_alpha)
                duration = mDurationEnter
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        // The callback runs when the top set ends, and also when dismiss cancels
                        // it mid-run, because AnimatorSet.cancel reports onAnimationEnd after
                        // onAnimationCancel.
                        callBack()
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }
                })
                start()
            }

            // The bottom panel starts in the same frame as the top one and mirrors it, rising from
            // +100 px.
            playBottomEnterAnimal(llBottomPanel)

            SvgaPlayManager.getInstance().showFromAssets("show.svga", ivClose, 1)

        }

    }

    /**
     * Slides the given view up from 100 px below its place while fading it in, using the same
     * enter duration and interpolators as the top panel.
     */
    private fun playBottomEnterAnimal(view: View) {
        val btnBottom_enter_y: ObjectAnimator =
            ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                100f,
                0f
            )
        btnBottom_enter_y.setInterpolator(AccelerateInterpolator())
        val btnBottom_enter_alpha: ObjectAnimator =
            ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                0f,
                1f
            )
        btnBottom_enter_alpha.setInterpolator(LinearInterpolator())
        objectSetBottom = AnimatorSet()
        objectSetBottom?.apply {
            playTogether(btnBottom_enter_y, btnBottom_enter_alpha)
            duration = mDurationEnter
            start()
        }

    }

    /**
     * Reverses the enter motion: the top panel rises 100 px and fades out while the bottom panel
     * drops 100 px, both over 200 ms.
     */
    private fun playExitAnimal(callBack: () -> Unit) {
        binding?.apply {
            val btnTop_exit_y = ObjectAnimator.ofFloat(
                llTopPanel,
                View.TRANSLATION_Y,
                0f,
                -100f
            )
            btnTop_exit_y.setInterpolator(AccelerateInterpolator())

            val btnTop_exit_alpha: ObjectAnimator = ObjectAnimator.ofFloat(
                llTopPanel,
                View.ALPHA,
                1f,
                0f
            )
            btnTop_exit_alpha.setInterpolator(LinearInterpolator())
            objectSetTop2 = AnimatorSet()
            objectSetTop2?.apply {
                playTogether(btnTop_exit_y, btnTop_exit_alpha)
                duration = mDurationExt
                // The caller's callback is handed to this listener object, which is attached only
                // to the top set, so the bottom set has no completion callback of its own.
                addListener(CreateFactoryNewDialogPlayExitAnimalClosure1x1x1(callBack))
                start()
            }

            playBottomExitAnimal(llBottomPanel)
            // hide.svga is the close icon's counterpart to show.svga from the enter animation.
            SvgaPlayManager.getInstance().showFromAssets("hide.svga", ivClose, 1)
        }
    }

    /**
     * Moves the given view 100 px down and fades it out, the inverse of playBottomEnterAnimal.
     */
    private fun playBottomExitAnimal(view: View) {
        val btnBottom_exit_y: ObjectAnimator =
            ObjectAnimator.ofFloat(
                view,
                View.TRANSLATION_Y,
                0f,
                100f
            )
        btnBottom_exit_y.setInterpolator(AccelerateInterpolator())

        val btnBottom_exit_alpha: ObjectAnimator =
            ObjectAnimator.ofFloat(
                view,
                View.ALPHA,
                1f,
                0f
            )

        btnBottom_exit_alpha.setInterpolator(LinearInterpolator())
        objectSetBottom2 = AnimatorSet()
        objectSetBottom2?.apply {
            playTogether(btnBottom_exit_y, btnBottom_exit_alpha)
            duration = mDurationExt
            start()
        }

    }

    /**
     * Cancelling before super.dismiss keeps animators from running on views of a dialog that is no
     * longer shown; sets that never started are null and skipped by the safe calls.
     */
    override fun dismiss() {
        objectSetTop?.cancel()
        objectSetTop2?.cancel()
        objectSetBottom?.cancel()
        objectSetBottom2?.cancel()
        super.dismiss()
    }

}
