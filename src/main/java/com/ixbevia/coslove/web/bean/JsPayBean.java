package com.ixbevia.coslove.web.bean;

import java.io.Serializable;
import java.util.List;

/**
 * H5打开页面的参数
 */

public class JsPayBean implements Serializable {
    public String url;  //打开的地址
    /**
     * channel 可选内容 alipay（支付宝），wechat(微信)，cmb（招行），json
     * */
    public String channel;
    /**可选内容 apk，"common"（网页），pic（拍照），
     moveCar"（挪车），fileChooser（文件管理），accident（驾乘无忧）,
     pdf（pdf查看），"*"（表示可支持以上所有） */
    public String type;
    /**
     * Lets more than one type be given at once.
     */
    public List<String> types;  //多项可用
    /**
     * Passed on as is, so any JSON shape can be carried.
     */
    public Object data; //传给H5 参数;
}
