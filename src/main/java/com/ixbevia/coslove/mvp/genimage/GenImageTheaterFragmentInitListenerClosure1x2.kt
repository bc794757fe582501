/*
 * Keeps the character counter and the view model's input in step with an edit field; only
 * afterTextChanged acts, and the other two callbacks are empty.
 */
package com.ixbevia.coslove.mvp.genimage

import android.text.Editable
import android.text.TextWatcher
import com.ixbevia.coslove.databinding.FragmentTheaterImageCreateBinding
import com.ixbevia.coslove.utils.kt.orDef

class GenImageTheaterFragmentInitListenerClosure1x2(
    private val binding: FragmentTheaterImageCreateBinding,
    private val fragment: GenImageTheaterFragment
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        binding.tvCountLimit.text = "${s?.length.orDef(0)}/500"
        // A null Editable sends an empty string to setUserInput rather than null.
        fragment.viewmodel?.setUserInput(s?.toString() ?: "")
    }

}
