package com.ixbevia.lib.web.bean;

import java.io.Serializable;

/**
 * Plain public fields with no defaults, so absent values stay null or false.
 */
public class JsAppRelatedBean implements Serializable {

    /**
     * param : {}
     * closeCurrentApp : false
     * url : activity://MainActivity
     */

    public ParamBean param;
    public boolean closeCurrentApp;
    public String url;
    public String appName;
    /**
     * text : true
     * message : 消息
     * title : 提示
     * style : alert
     * confirmText : 确定
     * cancleText : 取消
     * confirmFunc : appConfirmCallback
     * cancleFunc : appCancelCallback
     * <p>
     * andAppName
     */

    public String text;
    public String message;
    public String title;
    public String style;
    public String confirmText;
    public String cancleText;
    public String confirmFunc;
    public String cancleFunc;
    public String andAppName;

    /**
     * It declares no fields, so it carries no values.
     */
    public static class ParamBean {
    }
}
