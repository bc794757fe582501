/*
 * Describes one share option. The constants pair each platform's int code with a string name. Each
 * instance holds an option's icon, label, return value, flag and SHARE_MEDIA value, set and read
 * through plain accessors.
 */
package com.ixbevia.coslove.web.bean;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.Serializable;

public class SharePluginInfo implements Serializable{
	/**
	 * The codes run from 1001 to 1008 in steps of one. Each code belongs with the name constant on
	 * the line after it.
	 */
	public static final int PLATFORM_CODE_WECHAT = 1001;    //微信
	public static final String PLATFORM_NAME_WECHAT = "wxsession";
	public static final int PLATFORM_CODE_WECHAT_MOMENT = 1002; //朋友圈
	public static final String PLATFORM_NAME_WECHAT_MOMENT = "wxtimeline";
	public static final int PLATFORM_CODE_SINA = 1003;  //微博
	public static final String PLATFORM_NAME_SINA = "sina";
	public static final int PLATFORM_CODE_QQ = 1004;    //QQ
	public static final String PLATFORM_NAME_QQ = "qq";
	public static final int PLATFORM_CODE_QZONE = 1005; //QQ空间
	public static final String PLATFORM_NAME_QZONE = "qqzone";
	public static final int PLATFORM_CODE_COPYLINK = 1006;  //复制链接
	public static final String PLATFORM_NAME_COPYLINKT = "copy"; //复制链接
	public static final int PLATFORM_CODE_DRIVINGCLUB = 1007;
	public static final String PLATFORM_NAME_DRIVINGCLUB = "drivingClub";
	public static final int PLATFORM_CODE_PHOTO = 1008;  //保存图片
	public static final String PLATFORM_NAME_PHOTO = "photoShare"; //保存图片

	/**
	 * This is a drawable resource id, and it is 0 until setDrawableId is called.
	 */
	private int drawableId;
	private String text;
	private String returnValue;
	private int shareFlag;              //分享标志
	/**
	 * This is null until setShare_media is called.
	 */
	private SHARE_MEDIA share_media;    //分享媒体类型

	public int getShareFlag() {
		return shareFlag;
	}

	public void setShareFlag(int shareFlag) {
		this.shareFlag = shareFlag;
	}

	public SHARE_MEDIA getShare_media() {
		return share_media;
	}

	public void setShare_media(SHARE_MEDIA share_media) {
		this.share_media = share_media;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getReturnValue() {
		return returnValue;
	}

	public void setReturnValue(String returnValue) {
		this.returnValue = returnValue;
	}
}
