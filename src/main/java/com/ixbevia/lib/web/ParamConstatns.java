/*
 * Parameter key names used to configure a web page. MAGIC_PARAM is the wrapper key, and each other
 * constant is an option name whose meaning is noted beside it, such as hiding the back button or
 * showing a loading animation.
 */
package com.ixbevia.lib.web;

/**
 * 参数名字
 */

public class ParamConstatns {
    public static final String MAGIC_PARAM = "__webview_options__";

    public static final String TITLE = "title";
    //是否显示关闭选项
    public static final String SHOWCLOSE = "showClose";
    //是否显示返回按钮
    public static final String SHOW_BACK_BTN = "show_back_btn";
    //是否每次新建页面
    public static final String NEWPAGE = "newPage";
    //是否显示下拉刷新组件
    public static final String PULLREFRESH = "pullRefresh";
    //是否顶层跳转新建页面
    public static final String WHOLEPAGE = "wholePage";
    //是否启动新页面
    public static final String WHOLENEWPAGE = "wholeNewPage";
    //是否顶层跳转新建页面，新页面当前页的属性
    public static final String CURRENTPAGE = "currentPage";
    //禁用后退
    public static final String NOGOBACK = "noGoBack";
    //禁用标题
    public static final String FORBIDTITLE = "forbidTitle";
    //是否显示加载动画
    public static final String SHOWLOADING = "showLoading";
    //是否沉浸式显示
    public static final String ISIMMERSIVE = "isImmersive";
    //移除头部
    public static final String TOPBAR_REMOVE = "topbar_remove";

}
