package com.ixbevia.coslove.bean

//是否需要拦截点击事件
data class NeedInterceptTouchEvent(var url: String? = null, var  intercept: Boolean = false)
