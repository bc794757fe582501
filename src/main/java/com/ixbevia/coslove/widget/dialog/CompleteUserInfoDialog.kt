/*
 * Shows a dialog fragment where the user completes a nickname and an avatar. Setup builds the view
 * model and loading dialog, prefills both fields from the fetched user info, wires listeners, and
 * then observes the view model's LiveData to drive the confirm button, the loading dialog and the
 * edit/clear icons. Text edits and uploaded avatar URLs are pushed into the view model, which
 * recomputes those states. Confirm is handed to completeInfo, while the close icon and cancel
 * report false through completeCallBack.
 */
package com.ixbevia.coslove.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.ixbevia.coslove.MainActivity
import com.ixbevia.coslove.bean.JsCutOptionBean
import com.ixbevia.coslove.bean.LoadingInfo
import com.ixbevia.coslove.databinding.DialogCompeleteUserInfoBinding
import com.ixbevia.coslove.filter.StrNumInputFilter
import com.ixbevia.coslove.manager.UserManager
import com.ixbevia.coslove.manager.VoiceCallTriggerRemindManager
import com.ixbevia.coslove.manager.db.CharacterManager
import com.ixbevia.coslove.photoalbum.PhotoAlbum
import com.ixbevia.coslove.photoalbum.PhotoAlbumImpl
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.currentActivity
import com.ixbevia.coslove.utils.kt.sw2px
import com.ixbevia.coslove.utils.kt.memberId
import com.teltevia.glidedslib.loadImage

class CompleteUserInfoDialog() : BaseDialogFragment<DialogCompeleteUserInfoBinding>() {

    /**
     * This class invokes it directly only with false, from the close icon and from onCancel. Any
     * other outcome goes through the closure passed to completeInfo.
     */
    var completeCallBack: ((isComplete: Boolean) -> Unit)? = null

    private var loadingDialog: LoadingDialog? = null

    private var viewModel: CompleteUserInfoVM? = null


    /**
     * The order is required. initView creates viewModel before the other steps use it, and without
     * it every null-safe viewModel call in them would silently do nothing.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initView()
        initData()
        initListener()
        observerToRefreshUI()

    }

    private fun observerToRefreshUI() {
        viewModel?.confirmEnableLd?.let {
            // Observers are bound to this fragment's lifecycle. A disabled confirm button is drawn
            // at half opacity, and a null value leaves the button unchanged.
            it.observe(this@CompleteUserInfoDialog, CompleteUserInfoDialogSamAndroidxLifecycleObserverClosure0 { isConfirmBtnEnable: Boolean? ->
                isConfirmBtnEnable?.let { enable ->
                    binding?.let { dialogBinding ->
                        if (enable) {
                            dialogBinding.tvConfirm.isEnabled = true
                            dialogBinding.tvConfirm.alpha = 1f
                        } else {
                            dialogBinding.tvConfirm.isEnabled = false
                            dialogBinding.tvConfirm.alpha = 0.5f
                        }
                    }
                }
            })
        }
        viewModel?.showLoadingLd?.let {
            it.observe(this@CompleteUserInfoDialog, CompleteUserInfoDialogSamAndroidxLifecycleObserverClosure0 { loadingInfo: LoadingInfo? ->
                loadingInfo ?: return@CompleteUserInfoDialogSamAndroidxLifecycleObserverClosure0
                // A null LoadingInfo returns early above. Otherwise its loading flag chooses
                // between showing the loading dialog with its tips and hiding it.
                if (loadingInfo.loading) {
                    loadingDialog?.show(loadingInfo.tips)
                } else {
                    loadingDialog?.hide()
                }
            })
        }
        viewModel?.showEditOrClear?.let {
            it.observe(this@CompleteUserInfoDialog, CompleteUserInfoDialogSamAndroidxLifecycleObserverClosure0 { isShowEdit: Boolean? ->
                isShowEdit?.let { showEdit ->
                    binding?.let { dialogBinding ->
                        if (showEdit) {
                            dialogBinding.ivEdit.visibility = View.VISIBLE
                            dialogBinding.ivClear.visibility = View.GONE
                        } else {
                            dialogBinding.ivEdit.visibility = View.GONE
                            dialogBinding.ivClear.visibility = View.VISIBLE
                        }
                    }
                }
            })
        }
    }

    private fun initView() {
        // Using ViewModelProvider(this) scopes the view model to this dialog fragment, so it
        // outlives configuration changes.
        viewModel = ViewModelProvider(this)[CompleteUserInfoVM::class.java]
        loadingDialog = LoadingDialog(requireContext())

        // Applies StrNumInputFilter with 20 to the nickname field.
        binding?.let { it.etInput.filters = arrayOf<InputFilter>(StrNumInputFilter(20)) }

    }

    private fun initData() {
        // The request completes asynchronously in lifecycleScope. The two checks after it
        // therefore run first, on the view model's initial state.
        CharacterManager.requestUserInfo(lifecycleScope, memberId(), true) { characterInfo ->

            if (UserManager.getInstance().userAvatar !is String) {
                viewModel?.setOriginalAvatar(null)
            }

            loadImage(binding?.ivAvatar, characterInfo?.avatar) {
                roundAngle(28.sw2px)
            }
            LogUtils.i("拉取的用户信息是：${characterInfo}")


            // setText here fires the TextWatcher, which stores the name again and reruns both
            // checks.
            characterInfo?.nickname?.let {
                viewModel?.setOriginalName(it)
                binding?.etInput?.setText(it)
            }

        }

        viewModel?.checkConfirmBtnEnable()
        viewModel?.checkShowEditOrClear()

    }

    private fun initListener() {
        binding?.let { dialogBinding ->
            dialogBinding.etInput.addTextChangedListener(object : TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {


                }

                // Every edit, including programmatic ones from prefill and the clear icon, updates
                // the stored name and recomputes the confirm and edit/clear states.
                override fun afterTextChanged(s: Editable?) {


                    viewModel?.setOriginalName(s.toString())
                    viewModel?.checkConfirmBtnEnable()
                    viewModel?.checkShowEditOrClear()




                }
            })

            dialogBinding.ivClear.clickWithTrigger {
                // Emptying the field triggers afterTextChanged, which lets the view model switch
                // the icons and the confirm state.
                dialogBinding.etInput.setText("")
            }

            dialogBinding.tvConfirm.clickWithTrigger{
                // The closure receives this dialog instance, so completeInfo's result can reach
                // the dialog.
                viewModel?.completeInfo(CompleteUserInfoDialogInitListenerClosure1x3x1(this@CompleteUserInfoDialog))
            }

            dialogBinding.ivClose.clickWithTrigger {
                completeCallBack?.invoke(false)
                dismiss()
            }
            dialogBinding.root.clickWithTrigger {
                LogUtils.i("点击了要关闭键盘")
                // A tap on the background hides the soft keyboard for the input field.
                KeyboardUtils.hideSoftInput(context,dialogBinding.etInput)
            }

            dialogBinding.vCard.clickWithTrigger {
                goChooseAndCutImage()

            }
        }
    }

    private fun ignoreResume(){
        LogUtils.i("跳转了别的页面，回来时会触发onResume")
        // The flag is set only when the current activity is MainActivity. Elsewhere this does
        // nothing beyond logging.
        val  activity = currentActivity()
        activity?.let {ac->
            if (ac is MainActivity){
                LogUtils.i("显示弹窗会影响曝光，在首页时，需要忽略本次对曝光次数的影响")
                VoiceCallTriggerRemindManager.setIgnoreResume(true)
            }
        }


    }


    private fun goChooseAndCutImage(){
        // Must run before opening the album, because returning from it resumes the host activity.
        ignoreResume()

            // Requests exactly one image, auto-cut to a 1:1 ratio, uncompressed, with the callback
            // delivered on the main thread.
            PhotoAlbum.from(this, PhotoAlbumImpl.Config()
                .count(1)
                .autoCut(true)
                .setNeedCompress(false)
                .jsCutOptionBean(
                    JsCutOptionBean(
                        cutWidth = 1,
                        cutHeight = 1
                    )
                )
                .needMainThreadCallBack(true)
            ).jump {
                paths ->
                LogUtils.i("获取的头像本地路径是${paths}")
                //上传到oss
                viewModel?.uploadImg(paths.getOrNull(0)){ipInfoBean ->
                    LogUtils.i("上传oss后获得的路径：${ipInfoBean?.url}")
                    // Only a non-null result with a non-empty url updates the avatar view and the
                    // view model. Any other result leaves the previous avatar in place.
                    if (null != ipInfoBean && !ipInfoBean.url.isNullOrEmpty()){
                         binding?.ivAvatar?.let {
                             loadImage(it,ipInfoBean.url){
                                 roundAngle(28.sw2px)
                             }
                         }

                        viewModel?.setOriginalAvatar(ipInfoBean.url)
                        // Only the confirm state is rechecked, since the edit/clear icons are
                        // recomputed from nickname edits.
                        viewModel?.checkConfirmBtnEnable()

                    }
                }
            }

    }



    override fun dismiss() {
        // Hides a visible loading dialog before the fragment is dismissed.
        loadingDialog?.let {
            if (it.isShowing) {
                loadingDialog?.hide()
            }
        }
        super.dismiss()
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back press or an outside tap counts as not completed.
        LogUtils.i("取消了弹窗，也当成失败")
        completeCallBack?.invoke(false)
        super.onCancel(dialog)
    }


}
