/*
 * Holds H5 navigation arguments. openWindow reads url; popTo reads index and jsFunName. The
 * animation field defaults to 1, the value of USEANIM.
 */
package com.ixbevia.coslove.web.bean;

import java.io.Serializable;

/**
 * 跳转实体类
 */

public class JsJumpBean implements Serializable {
    public static int USEANIM = 1;
    public static int NOANIM = 0;
    public String url;
    public String startPage;
    public int animation = 1;     //默认开动画效果
    public int index;   //Pop到哪一个页面
    public boolean isRefresh;//部分页面是否需要刷新
    public String jsFunName;    //回到第一个界面，调用js方法
    public static class DataBean implements Serializable {
        public String from;
        public String info;
    }

    public DataBean data;
}
