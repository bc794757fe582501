package com.ixbevia.coslove.web.bean;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 打开H5照片选择
 */
public class JsMediaBean implements Serializable {
    public List<String> sourceType;  //photo(图库) camera(相机)  pdf
    public String sizeType;   //original（原图） compressed（压缩图）
    /**
     * Defaults to 1 if H5 sends no count.
     */
    public int count = 1;    //选择个数
    /**
     * Boxed, so a JSON null gives null instead of the default true.
     */
    public Boolean needCut = true;     //是否裁剪
    public int cutWidth = 300;        //裁剪宽度
    public int cutHeight = 300;        //裁剪高度
    /**
     * A value of 0 means no size was given.
     */
    public int thumbWidth = 0;    //缩略图宽度
    public int thumbHeight = 0;   //缩略图高度
    /**
     * A value of 0 means no limit was given.
     */
    public int filterMaxSize = 0;   //过滤文件最大值 M
    public int filterCompress = 0;    //文件大小超过，是否压缩.
    public int index;     //打开的位置序号
    /**
     * Boxed, so it can also be null.
     */
    public Boolean needThumb = false;
    public String photo; // camera "0",图库选择 "1"
    public static class ResourceBean implements Serializable {
        public String type;
        public String url;
    }
    /**
     * The selected media returned to H5, each with a type and a url.
     */
    public List<ResourceBean> data;

    public List<String> list;
    public String title;


}
