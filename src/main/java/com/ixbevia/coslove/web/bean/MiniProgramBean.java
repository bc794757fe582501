/*
 * Holds arguments for sharing a mini program: app id, path, program type, target platform as an
 * int, and a url.
 */
package com.ixbevia.coslove.web.bean;

import java.io.Serializable;

/**
 * H5Fragment分享小程序实体类
 */

public class MiniProgramBean implements Serializable {
    private static final long serialVersionUID = 7611028186708060594L;
    public String appId;
    public String path;  //小程序路径
    public int type;    //小程序类型
    public int platform;    //分享平台 微信还是 微信朋友圈
    public String url;
}
