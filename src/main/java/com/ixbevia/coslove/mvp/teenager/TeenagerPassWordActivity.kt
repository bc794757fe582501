/*
 * Shows the teenager-mode password screen and sends the entered code to the server to turn the
 * mode on or off. The "from" extra picks the mode in initView. When the code input completes,
 * openTeenager or closeTeenager builds a request body and wraps the string response in a parsing
 * flow that checks the response code. Each request is then handed to a closure that holds the
 * activity. Both requests are collected in lifecycleScope, so they stop with the activity.
 */
package com.ixbevia.coslove.mvp.teenager

import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.BaseBindingActivity
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.databinding.ActivityTeenagerPassWordBinding
import com.ixbevia.coslove.utils.KeyboardUtils
import com.ixbevia.coslove.utils.kt.IO_COS_LOVE
import com.ixbevia.coslove.utils.kt.getHostApi
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.toRequestBody
import com.ixbevia.coslove.widget.CodeInputView
import com.ixbevia.lib.common.bean.BaseHttpData
import com.gyf.immersionbar.ImmersionBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn

class TeenagerPassWordActivity : BaseBindingActivity<ActivityTeenagerPassWordBinding>() {
    private var password: String? = null
    /**
     * Set once from the intent in initView, then read in the completion listener to choose between
     * opening and closing.
     */
    private var from: String? = null
    override fun initView(savedInstanceState: Bundle?) {
        val bar =
            ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(true)
        if (ImmersionBar.hasNavigationBar(this)) {
            bar.navigationBarColor(R.color.black)
            bar.navigationBarDarkIcon(false)
        }
        bar.init()

        from = intent.getStringExtra("from")

        // Only "close" changes the title texts and shows the forget-password layout; "open" keeps
        // the default layout.
        if (from == "close") {
            binding.title.text = "输入密码关闭"
            binding.titleTip.text = "请输入密码确认"
            binding.forgetPasswordLayout.visibility = View.VISIBLE
        }

        binding.passWordInput.setOnCompleteListener(object : CodeInputView.OnCompleteListener {
            override fun onComplete(content: String) {
                KeyboardUtils.hideSoftInput(this@TeenagerPassWordActivity)
                // Any value other than "open", including a missing extra, takes the close path
                // with the entered code.
                if (from == "open") {
                    password = content
                    // The code is stored in KvModel before the request, because openTeenager reads
                    // it back from there rather than taking a parameter.
                    KvModel.teenagerPassword = password ?: ""
                    openTeenager()
                } else {
                    closeTeenager(content)
                }
            }

            override fun onTextChange(content: String) {

            }
        })

        binding.btnBlack.setOnClickListener {
            this@TeenagerPassWordActivity.finish()
        }

        // Both forget-password views open the same web page.
        binding.forgetPassword.setOnClickListener {
            navToWebPager(WebUrl.getSlimeUrl("4749-A7ABE859"))
        }
        binding.forgetPassword2.setOnClickListener {
            navToWebPager(WebUrl.getSlimeUrl("4749-A7ABE859"))
        }
    }

    private fun openTeenager() {
        // The password is sent as a single-entry map converted into a request body.
        val httpData: Flow<String> = getHostApi(this).openTeenager(ArrayMap<String, String>().also {
            it["password"] = KvModel.teenagerPassword
        }.toRequestBody())
        // FastJson-first parsing if the type check holds, otherwise Gson-first
        val checkCode: Flow<BaseHttpData<JSONObject?>> =
            if (JSONObject::class is JSONObject) {
                TeenagerPassWordActivityOpenTeenagerInlinedAsHttpDataClosure(httpData, httpData)
            } else {
                TeenagerPassWordActivityOpenTeenagerInlinedAsHttpDataClosure2(httpData, httpData)
            }
        // catch sits before flowOn, so it handles exceptions from the request, both parsers and
        // the code check. flowOn moves only those upstream steps onto Dispatchers.IO_COS_LOVE. The
        // outer map closure runs in lifecycleScope's context.
        TeenagerPassWordActivityOpenTeenagerInlinedMapClosure(
            TeenagerPassWordActivityOpenTeenagerInlinedCheckCodeClosure(checkCode)
                .catch(TeenagerPassWordActivityOpenTeenagerInlinedCheckCodeClosure2())
                .flowOn(Dispatchers.IO_COS_LOVE),
            this@TeenagerPassWordActivity
        ).launchIn(lifecycleScope)
    }

    private fun closeTeenager(password: String) {
        // Unlike openTeenager, the entered code is sent directly and is not stored in KvModel.
        val httpData: Flow<String> = getHostApi(this).closeTeenager(ArrayMap<String, String>().also {
            it["password"] = password
        }.toRequestBody())
        // FastJson-first parsing if the type check holds, otherwise Gson-first
        val checkCode: Flow<BaseHttpData<JSONObject>> =
            if (JSONObject::class is JSONObject) {
                CloseTeenagerAsHttpDataFastJson(httpData, httpData)
            } else {
                CloseTeenagerAsHttpDataGson(httpData, httpData)
            }
        // Same pipeline as openTeenager: the check and the parsing run on Dispatchers.IO_COS_LOVE,
        // upstream failures go to the catch closure, and results reach the activity in
        // lifecycleScope.
        TeenagerPassWordActivityCloseTeenagerInlinedMapClosure(
            TeenagerPassWordActivityCloseTeenagerInlinedCheckCodeClosure(checkCode)
                .catch(TeenagerPassWordActivityCloseTeenagerInlinedCheckCodeClosure2())
                .flowOn(Dispatchers.IO_COS_LOVE),
            this@TeenagerPassWordActivity
        ).launchIn(lifecycleScope)
    }
}
