/*
 * Holds an H5 share request: the tapped button, the target platforms, the content in ParamBean,
 * the allowed channel kinds, and a business type used for tracking.
 */
package com.ixbevia.coslove.web.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 分享实体
 */

public class JsShareBean implements Serializable {

    /**
     * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
     * class.
     */
    private static final long serialVersionUID = -634404699790337487L;
    public String name;    //被点击的分享按钮
    public List<String> platforms; //分享到指定的平台
    public ParamBean param;    //分享参数
    public List<String> onlySelectChannel;  //image, webUrl, text
    //分享的业务类型，埋点使用,如：行程标记直接使用tripId等
    public String bizType;

    public static class ParamBean implements Serializable {
        //自定义截屏控件范围
        public boolean captureScreen; //是否需要自定义截图
        public String imageData;
        public String title;
        public String content;
        public String imageUrl;
        public String url;
    }
}
