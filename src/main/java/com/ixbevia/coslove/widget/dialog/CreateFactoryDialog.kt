/*
 * Full-screen menu of creation entries (AI role, AI group chat, story, theater) plus a tutorial
 * link. getView inflates and binds the layout, sends a page_view report, stretches the window and
 * wires the clicks. The role and group chat entries need a logged-in user and otherwise open the
 * login flow, leaving the dialog open. The story and theater entries report and navigate without
 * any login check. Every entry except the tutorial dismisses the dialog after navigating.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.databinding.DialogCreateFactoryBinding
import com.ixbevia.coslove.manager.ShanYanManager
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.create.AiTheaterCreateActivity
import com.ixbevia.coslove.mvp.storychat.create.CreateStoryActivity
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.navigationTo
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.lib_router.ARouterUtils

class CreateFactoryDialog(context: Context) : BaseDialog(context, R.style.dialog_full_screen) {

    private var binding: DialogCreateFactoryBinding? = null

    /**
     * Returns 1, the same value ConfirmRestartRoleDialog uses.
     */
    override fun getPriority(): Int {
        return 1
    }
    override fun getView(parent: ViewGroup?): View {
        val mView = LayoutInflater.from(context).inflate(R.layout.dialog_create_factory, null)
        binding = DialogCreateFactoryBinding.bind(mView)
        initView()
        initListener()
        return mView
    }

    private fun initView() {
        // Sent each time getView builds the view, not once per click.
        ReportManager.reportEvent("page_view", "obj_id" to "page_view", "obj_type" to "create")
        // Matching the parent on both axes lets the blurred background cover the screen, so
        // tapping it can close the dialog.
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    private fun initListener() {
        binding?.run {
            ivClose.clickWithTrigger {
                dismiss()
            }
            // Tapping the background behind the entries acts like the close icon.
            clBlurBg.clickWithTrigger {
                dismiss()
            }
            ivCreateAIRole.clickWithTrigger {
                // When not logged in, it opens login with a tag naming the click origin and does
                // not dismiss, so the dialog stays open.
                if (UserManager.instance.isLogin()) {
                    ReportManager.reportEvent(
                        "click",
                        "obj_id" to "create_character",
                        "obj_type" to "create"
                    )
                    navToWebPager(WebUrl.CREATE_ROLE_URL)
                    dismiss()
                } else {
                    ShanYanManager.openLoginAuth("FoundFragment#btnCreateRole Click", false)
                }
            }
            ivCreateAIGroup.clickWithTrigger {
                if (UserManager.instance.isLogin()) {
                    ReportManager.reportEvent(
                        "click",
                        "obj_id" to "create_ai_groupchat",
                        "obj_type" to "create"
                    )
                    ARouterUtils.go("/main/CreateGroupChatActivity")
                    dismiss()
                } else {
                    ShanYanManager.openLoginAuth("FoundFragment#btnCreateGroup Click", false)
                }
            }
            // Unlike the role and group chat entries there is no login check here, and the report
            // goes out before navigating.
            ivCreateStory.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "create_story",
                    "obj_type" to "create"
                )
                doForEnterCreateStory()
                dismiss()
            }
            ivCreateTheater.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "create_theater",
                    "obj_type" to "create"
                )
                doForEnterCreateTheater()
                dismiss()
            }
            // The tutorial opens a web page but does not dismiss, leaving the dialog underneath.
            llGuide.clickWithTrigger {
                ReportManager.reportEvent(
                    "click",
                    "obj_id" to "create_tutorial",
                    "obj_type" to "create"
                )
                navToWebPager(WebUrl.getSlimeUrl("4736-69096374"))
            }
        }
    }

    /**
     * Starts CreateStoryActivity from the dialog's context through the navigationTo extension.
     * doForEnterCreateTheater does the same for AiTheaterCreateActivity.
     */
    private fun doForEnterCreateStory() {
        context.navigationTo<CreateStoryActivity>()
    }

    private fun doForEnterCreateTheater() {
        context.navigationTo<AiTheaterCreateActivity>()
    }
}
