package com.ixbevia.coslove.mvp.live.chatworld.shatter.redpacket

import android.app.Activity
import android.content.Intent
import android.icu.text.Transliterator
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.adapter.bindingAdapter
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.databinding.ActivityRedPacketLetterBinding
import com.ixbevia.coslove.databinding.ItemRedPacketLetterBinding
import com.ixbevia.coslove.databinding.ItemRedPacketReceiveBinding
import com.ixbevia.coslove.manager.db.bean.ChatMsgInfo
import com.ixbevia.coslove.utils.kt.clickWithTrigger
import com.ixbevia.coslove.widget.OnQuickSideBarTouchListener
import com.gyf.immersionbar.ImmersionBar
import com.teltevia.glidedslib.loadImage

/**
 * Picks the receiver of a specified red packet from "receiveList", grouped by the first letter of
 * the nickname; the choice goes back as "selectResult".
 */
class RedPacketLetterActivity : BaseBindingActivity<ActivityRedPacketLetterBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        val bar = ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.white)
            bar.navigationBarDarkIcon(true)
        }
        bar.init()
        // If the height can't be read, 64 px is used so the status bar spacer never collapses to
        // zero.
        var statusHeight = ImmersionBar.getStatusBarHeight(this)
        if (statusHeight == 0) {
            statusHeight = 64
        }
        binding.statusBar.layoutParams.height = statusHeight
        binding.statusBar.requestLayout()

        binding.btnBlack.setOnClickListener {
            finish()
        }

        // The rows are receivers, not chat messages: without a chat kind a ChatMsgInfo binds no chat
        // row of its own, and the row binding below fills the item.
        val receiveList = (intent.getParcelableArrayListExtra<ChatMsgInfo>("receiveList") ?: arrayListOf())
            .onEach { it.chatEnum = null }

        binding.recycleView.linear().setup {
            // There are two row types, letter headers and receivers, which groupByLetter
            // interleaves.
            addType<ReceiveLetter>(R.layout.item_red_packet_letter)
            addType<ChatMsgInfo>(R.layout.item_red_packet_receive)
            onBind {
                when (val model = getModel<Any>()) {
                    is ReceiveLetter -> getBinding<ItemRedPacketLetterBinding>().latterText.text = model.letter
                    is ChatMsgInfo -> {
                        val itemBinding = getBinding<ItemRedPacketReceiveBinding>()
                        itemBinding.avatarView.loadImage(model.avatarUrl)
                        itemBinding.nickname.text = model.nickname
                        // The whole receiver goes back as the result and the page closes.
                        itemBinding.itemLayout.clickWithTrigger {
                            val data = Intent()
                            data.putExtra("selectResult", model)
                            setResult(Activity.RESULT_OK, data)
                            finish()
                        }
                    }
                }
            }
        }
        val models = groupByLetter(receiveList)
        // The same list backs the adapter and the side bar lookup, so letter indexes match the
        // rows.
        binding.recycleView.bindingAdapter.models = models

        binding.quickSideBarView.listener = object : OnQuickSideBarTouchListener {
            override fun onLetterChanged(letter: String, position: Int, y: Float) {
                binding.quickSideBarTipView.setText(letter, position, y)
                // Letters without receivers leave the list where it is.
                val index = models.indexOfFirst { it is ReceiveLetter && it.letter == letter }
                if (index >= 0) {
                    (binding.recycleView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(index, 0)
                }
            }

            override fun onLetterTouching(touching: Boolean) {
                binding.quickSideBarTipView.visibility = if (touching) View.VISIBLE else View.INVISIBLE
            }
        }
    }

    /**
     * Receivers sorted by initial A-Z with "#" last, each group led by its letter header.
     */
    private fun groupByLetter(list: List<ChatMsgInfo>): List<Any> {
        // groupBy keeps the incoming order within each letter.
        val groups = list.groupBy { initialOf(it.nickname) }
        // false sorts before true, so "#" comes after every letter: keys B, #, A become A, B, #.
        val letters = groups.keys.sortedWith(compareBy<String> { it == "#" }.thenBy { it })
        val models = arrayListOf<Any>()
        letters.forEach { letter ->
            models.add(ReceiveLetter(letter))
            models.addAll(groups[letter].orEmpty())
        }
        return models
    }

    /**
     * Upper-case Latin initial of the name, with Chinese characters read by their pinyin; any
     * other first character, or an empty name, gives "#".
     */
    private fun initialOf(name: String?): String {
        // A null or blank name gives "#".
        val first = name?.trim()?.firstOrNull() ?: return "#"
        // android.icu.text.Transliterator exists only from API 29. On older devices a Chinese
        // first character stays as it is and lands in "#".
        val latin = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Latin-ASCII also strips accents, so "É" files under E.
            Transliterator.getInstance("Han-Latin; Latin-ASCII").transliterate(first.toString())
        } else {
            first.toString()
        }
        val c = latin.firstOrNull()?.uppercaseChar() ?: return "#"
        // Digits, symbols and emoji all end up in "#".
        return if (c in 'A'..'Z') c.toString() else "#"
    }
}
