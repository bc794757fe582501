/*
 * Drives the dynamic detail title bar: it binds its layout on first use, restyles it when the
 * saved source counts as fun, finishes the screen on back and shows a heading built from a role
 * name.
 */
package com.ixbevia.coslove.mvp.dynamic.shatter

import android.content.Intent
import android.graphics.Color
import android.view.View
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.databinding.ShatterDynamicDetailTitlebarBinding
import com.ixbevia.coslove.mvp.dynamic.isFromFun

class DynamicDetailTitleShatter : Shatter() {

    override fun getLayoutResId(): Int {
        return R.layout.shatter_dynamic_detail_titlebar
    }
    //绑定
    fun binding(): ShatterDynamicDetailTitlebarBinding {
        // Reuses the cached binding, so reflection runs only on the first call.
        val current = viewBinding
        if (current != null) {
            return current as ShatterDynamicDetailTitlebarBinding
        }
        // 通过反射调用生成的 bind(View) 方法
        val method = ShatterDynamicDetailTitlebarBinding::class.java.getMethod("bind", View::class.java)
        val bound = method.invoke(null, containView) as ShatterDynamicDetailTitlebarBinding
        viewBinding = bound
        return bound
    }

    private fun isFromFun():Boolean{
        // Reads the String saved under "source" and lets the isFromFun extension decide.
        return getSaveData<String>("source").isFromFun()
    }


    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Only fun sources get the white title and the alternate back icon; other sources keep the
        // layout's own styling.
        if (isFromFun()){
            binding().barTitle.setTextColor(Color.WHITE)
            binding().btnBlack.setImageResource(R.drawable.ic_create_capsule_black_fun)
        }
        //设置返回按钮点击事件
        binding().btnBlack.setOnClickListener {
            finish()
        }
    }
    /**
     * 设置动态的标题
     */
    fun setUpDynamicTitle(roleName:String){
        // For example, roleName "A" gives "A的动态".
        binding().barTitle.text = roleName+"的动态"
    }

}
