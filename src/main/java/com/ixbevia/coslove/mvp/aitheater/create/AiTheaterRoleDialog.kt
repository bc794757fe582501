/*
 * Shows one theater role in a bottom-sheet dialog: its avatar, name and setting, plus buttons that
 * close the dialog and pass control back to the caller through the onEdit, onDelete and
 * onSetPlayer callbacks. The host must assign these callbacks before the user taps, and any left
 * null does nothing. A role whose player field is 1 has no set-player button, and deleting it only
 * shows a toast.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import android.content.Context
import android.os.Bundle
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.bean.AiTheaterRole
import com.ixbevia.coslove.databinding.DialogCreateAiTheaterRoleDetailBinding
import com.ixbevia.coslove.manager.report.reportEvent
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.utils.kt.setUpBottomDialogWindowWarpHeight
import com.teltevia.glidedslib.loadImage
import com.hjq.toast.ToastUtils

class AiTheaterRoleDialog(context: Context, val theaterRole: AiTheaterRole,val novelId:String? = null)
    : BaseDialog(context, R.style.dialog_privacy) {
    lateinit var binding: DialogCreateAiTheaterRoleDetailBinding
    var onEdit: (() -> Unit)? = null
    var onDelete: (() -> Unit)? = null
    var onSetPlayer: (() -> Unit)? = null
    /**
     * Window size and animations are set here, so they are in place before onCreate inflates the
     * content.
     */
    init {
        window.setUpBottomDialogWindowWarpHeight()
        window?.setWindowAnimations(R.style.RSSJBottom)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mView = layoutInflater.inflate(R.layout.dialog_create_ai_theater_role_detail, null)
        setContentView(mView)
        binding = DialogCreateAiTheaterRoleDetailBinding.bind(mView)

        setCancelable(true)
        setCanceledOnTouchOutside(true)
        initView()
    }

    fun initView() {
        // A null or empty avatarUrl falls back to the default role drawable.
        if(theaterRole.avatarUrl.isNullOrEmpty()){
            binding.ivCover.loadImage(R.drawable.ic_create_ai_theater_role_default){
                centerCrop()
            }
        }else{
            binding.ivCover.loadImage(theaterRole.avatarUrl){
                centerCrop()
            }
        }
        binding.tvName.text = theaterRole.name
        binding.tvDesc.text = theaterRole.setting
        // A player value of 1 marks the role as the player already, so the button is hidden. Any
        // other value shows it.
        binding.btnPlayer.visibility = if(theaterRole.player == 1) View.GONE else View.VISIBLE

        binding.btnDelete.clickWithTrigger {
            // The dialog is dismissed before the player check, so it closes even when deletion is
            // refused.
            dismiss()
            if(theaterRole.player !=1 ){
                onDelete?.invoke()
            }else{
                //玩家角色不能删除
                ToastUtils.show("玩家角色不能删除")
            }

        }
        binding.btnClose.clickWithTrigger {
            dismiss()
        }
        binding.btnPlayer.clickWithTrigger {
            dismiss()
            reportEvent("click", "set_player_click", "theater_creation")
            onSetPlayer?.invoke()
        }

        binding.btnEdit.clickWithTrigger {
            dismiss()
            onEdit?.invoke()
        }
    }
}
