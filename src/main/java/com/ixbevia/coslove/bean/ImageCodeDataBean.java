/*
 * Plain serializable holder for two strings, imgCaptcha and requestId, both private and reached
 * only through their getters and setters.
 */
package com.ixbevia.coslove.bean;

import java.io.Serializable;

public class ImageCodeDataBean implements Serializable {

    private String imgCaptcha;
    private String requestId;

    public String getImgCaptcha() {
        return imgCaptcha;
    }

    public void setImgCaptcha(String imgCaptcha) {
        this.imgCaptcha = imgCaptcha;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }
}
