/*
 * Lets the user pick a gender and whether to enable chat with real people, sends both choices to
 * the server, then opens the main screen. The boy and girl layouts swap their images and set the
 * two gender flags, which exclude each other, and the switch writes isOpenPeople. The enter button
 * does not go on until a gender is picked, then calls requestSelectSex. On success it saves the
 * sex and chat flags in KvModel under the member id, reports an event, routes to the main activity
 * after 300 ms and finishes. Back presses are ignored, so a successful submit is the only way
 * forward.
 */
package com.ixbevia.coslove.mvp.login

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.ActivitySelectSexBinding
import com.ixbevia.coslove.http.api.SelectSexApi
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.KLog
import com.ixbevia.coslove.utils.Router
import com.ixbevia.lib.common.bean.BaseHttpData
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.OnHttpListener
import com.hjq.toast.ToastUtils

class SelectSexActivity : BaseBindingActivity<ActivitySelectSexBinding>() {

    /**
     * Both flags start false, so the enter button is blocked until a layout is tapped; each
     * handler sets exactly one of them true.
     */
    private var isSelectBoy = false // 是否选了男
    private var isSelectGirl = false // 是否选了女
    /**
     * Starts true, but initView forces it false when live chat is off for this member; it also
     * seeds the switch.
     */
    private var isOpenPeople = true // 是否开启真人聊天

    override fun initView(savedInstanceState: Bundle?) {
        initTitleBar()
        binding.lvBoyLayout.setOnClickListener {
            binding.ivBoy.setImageResource(R.drawable.ic_select_sex_boy)
            binding.ivGirl.setImageResource(R.drawable.ic_select_sex_girl1)
            isSelectBoy = true
            isSelectGirl = false
        }
        binding.lvGirlLayout.setOnClickListener {
            binding.ivBoy.setImageResource(R.drawable.ic_select_sex_boy1)
            binding.ivGirl.setImageResource(R.drawable.ic_select_sex_girl)
            isSelectBoy = false
            isSelectGirl = true
        }
        (binding.llToolbar.layoutParams as? ConstraintLayout.LayoutParams)?.setMargins(0, ImmersionBar.getActionBarHeight(this), 0, 0)

        // When the stored live-chat flag for the current member id is false, the option is hidden
        // and counted as off, so the request sends 0. INVISIBLE keeps its space in the layout.
        if (!(KvModel.isOpenLiveChat[UserManager.getInstance().memberId])) {
            isOpenPeople = false
            binding.clTalkWithPeople.visibility = View.INVISIBLE
        }
        // Runs after the check above, so the switch shows the corrected value.
        binding.switchPeople.setChecked(isOpenPeople)
        binding.switchPeople.setOnCheckedChangeListener { buttonView, isChecked ->
            isOpenPeople = isChecked
        }

        binding.btnEnter.setOnClickListener {
            if (!isSelectBoy && !isSelectGirl) {
                ToastUtils.show("请选择性别")
                return@setOnClickListener
            }
            requestSelectSex()
        }
    }

    override fun onResume() {
        super.onResume()
        reportEvent("page_view", "page_view", "choose_gender")
    }

    private fun initTitleBar() {
        val bar = ImmersionBar.with(this).transparentStatusBar()//透明状态栏
            .statusBarDarkFont(true)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor("#f9f9f9")
            bar.navigationBarDarkIcon(false)
        }
        bar.init()
    }

    /**
     * 选择性别
     */
    private fun requestSelectSex() {
        // Sends the chat flag as 1 or 0 and the gender as 1 or 2; a gender must be picked first,
        // so 2 always means girl. The request is tagged with hashCode.
        EasyHttp.post(ApplicationLifecycle.getInstance())
            .tag(hashCode())
            .api(SelectSexApi(if (isOpenPeople) 1 else 0, if (isSelectBoy) 1 else 2)) // 性别 1-男 2-女
            .request(object : OnHttpListener<BaseHttpData<Boolean>> {
                override fun onSucceed(result: BaseHttpData<Boolean>) {
                    // A non-zero code means the server refused; its message is shown and the user
                    // stays here to retry.
                    if (result.code != 0) {
                        ToastUtils.show(result.msg)
                    } else {
                        // Uses the same 1 or 2 mapping that was sent in the request.
                        KvModel.sex = if (isSelectBoy) 1 else 2
                        ToastUtils.show("设置成功")
                        KLog.i("SelectSexActivity", "isOpenPeople = $isOpenPeople")
                        val uid = UserManager.getInstance().memberId
                        // Private chat mirrors the switch, but group chat is only forced off here
                        // and is never set on.
                        KvModel.isOpenPrivateChat.set(uid, isOpenPeople)
                        if (!isOpenPeople) {
                            KvModel.isOpenGroupChat.set(uid, false)
                        }

                        // Waits 300 ms on the root view before reporting, routing and finishing,
                        // which lets the success toast show first.
                        binding.root.postDelayed({
                            reportEvent("click", "choose_gender_done", "choose_gender", arrayOf(
                                "is_social", if (isOpenPeople) "1" else "0"
                            ))
                            Router.go("/main/MainActivity", null)
                            finish()
                        }, 300)
                    }
                }

                override fun onFail(e: Exception) {
                    // Nothing is saved on failure, so the user can tap enter again.
                    ToastUtils.show("设置性别失败，请重试")
                }
            })
    }

    /**
     * Does not call super, so Back does nothing on this screen.
     */
    override fun onBackPressed() {
    }
}
