/*
 * Shows a quoted chat message full screen, as text or as an image depending on the quote type
 * passed in the intent.
 */
package com.ixbevia.coslove.mvp.live

import android.os.Bundle
import android.view.View

import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.databinding.ActivityQuoteDetailBinding
import com.ixbevia.coslove.mvp.chatlist.isTypeText
import com.teltevia.glidedslib.loadImage

class QuoteDetailActivity : BaseBindingActivity<ActivityQuoteDetailBinding>() {
    private var quoteType = 0
    private var quoteContent: String? = null
    private var quoteFilePath: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        // Missing extras default to type 0 and null content or path.
        quoteType = intent.getIntExtra("quoteType", 0)
        quoteContent = intent.getStringExtra("quoteContent")
        quoteFilePath = intent.getStringExtra("quoteFilePath")

        // Text quotes close the screen on tap; any other type loads quoteFilePath into the image
        // view instead.
        if (quoteType.isTypeText()) {
            binding.quoteText.visibility = View.VISIBLE
            binding.quoteText.text = quoteContent
            binding.quoteText.setOnClickListener {
                finish()
            }
        } else {
            binding.quoteImage.visibility = View.VISIBLE
            binding.quoteImage.loadImage(quoteFilePath)
        }
    }
}
