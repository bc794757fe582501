/*
 * Shows a dialog that slides up from the bottom and lists an intimacy record's valid capture
 * relations, so the user can lock one stage or clear the current lock. onCreate inflates the
 * layout, sets the title and unlock button according to whether any relation is locked, and binds
 * the list. A tap on an item, or on the unlock button, changes the locking flags, passes the
 * affected relation to the callback and closes the dialog. Closing waits for a slide-down
 * animation to finish.
 */
package com.ixbevia.coslove.mvp.chat.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseDialog
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.edit
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.bean.CaptureRelation
import com.ixbevia.coslove.bean.IntimacyInfo
import com.ixbevia.coslove.databinding.DialogAiChatCaptureLockBinding
import com.ixbevia.coslove.databinding.DialogAiChatCaptureLockItemBinding
import com.ixbevia.coslove.utils.keyboardmutual.animTranslationY
import com.ixbevia.coslove.utils.kt.dp2px
import com.ixbevia.coslove.utils.kt.marginBottom
import com.ixbevia.coslove.utils.kt.parseColor
import com.ixbevia.coslove.utils.kt.screenHeight
import com.ixbevia.coslove.utils.kt.setUpDialogWindow

class CaptureLockDialog(context: Context, private val intimacyInfo: IntimacyInfo, private val callback: (CaptureRelation) -> Unit): BaseDialog(context, R.style.dialog_privacy) {
    private lateinit var binding: DialogAiChatCaptureLockBinding

    init {
        window.setUpDialogWindow(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutInflater.inflate(R.layout.dialog_ai_chat_capture_lock, null).apply {
            setContentView(this)
            binding = DialogAiChatCaptureLockBinding.bind(this)
        }
        // Starts the root layout one screen height below its resting place and slides it up to
        // zero.
        binding.rootLayout.animTranslationY((screenHeight()).toFloat(), 0f, interpolator = OvershootInterpolator(1f))

        binding.btnUnLock.setOnClickListener {
            // Reads the adapter's current models rather than the filtered list, so any flags
            // changed since binding are seen; if no relation is locking, the click does nothing.
            val relations = binding.recycleView.bindingAdapter.mutable.mapNotNull { it as? CaptureRelation }
            val lockingIndex = relations.indexOfFirst {
                it.locking
            }.takeIf { it != -1 } ?: return@setOnClickListener
            binding.recycleView.run {
                // The lambda clears the flag on the same object fetched below, so the callback
                // receives that relation with locking already false.
                edit(lockingIndex) {
                    (it as CaptureRelation).locking = false
                }
                val info = relations[lockingIndex]
                callback.invoke(info)
                dismiss()
            }
        }
        // Only valid relations are shown, and a single locked one is enough to switch the header
        // to the unlock layout.
        val models = intimacyInfo.relationList.filter { it.isValid }
        val locking = models.any {
            it.locking
        }
        if (locking) {
            binding.listLayout.marginBottom = 0
            binding.dialogTitle.text = "锁定阶段"
            binding.btnUnLock.visibility = View.VISIBLE
        } else {
            binding.listLayout.marginBottom = 5.dp2px
            binding.dialogTitle.text = "选择锁定阶段"
            binding.btnUnLock.visibility = View.GONE
        }

        binding.recycleView.linear().setup {
            addType<CaptureRelation>(R.layout.dialog_ai_chat_capture_lock_item)
            onBind {
                val binding = getBinding<DialogAiChatCaptureLockItemBinding>()
                val model = getModel<CaptureRelation>()
                // Locked items are drawn blue and all others black, so each rebind reflects the
                // current flag.
                if (model.locking) {
                    binding.tvText.setTextColor("#2B5DF2".parseColor())
                } else {
                    binding.tvText.setTextColor("#000000".parseColor())
                }
                binding.tvText.text = model.name
                binding.tvText.setOnClickListener {
                    // Tapping an item that is already locked only unlocks it and touches no other
                    // item.
                    if (model.locking) {
                        edit(modelPosition) {
                            (it as CaptureRelation).locking = false
                        }
                    } else {
                        // Toggle the tapped item, clear the lock on all others
                        singleSelect { any, index ->
                            (any as CaptureRelation).apply {
                                // Because this branch runs only when the tapped item was unlocked,
                                // it becomes true and every other item becomes false; for example,
                                // tapping index 2 while index 0 is locked leaves only index 2
                                // locked.
                                this.locking = !this.locking && index == modelPosition
                            }
                        }
                    }
                    // The model is passed after the edit, so the callback sees its new locking
                    // state.
                    callback.invoke(model)
                    dismiss()
                }
            }
        }.models = models
    }

    override fun dismiss() {
        // super.dismiss runs only in endCallback, so the window stays open until the slide back
        // down one screen height has finished.
        binding.rootLayout.animTranslationY(0f, (screenHeight()).toFloat(), interpolator = OvershootInterpolator(1f),
            endCallback = {
                super.dismiss()
            })
    }
}
