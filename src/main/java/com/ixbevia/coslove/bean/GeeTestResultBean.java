/*
 * Serializable carrier for a user id plus the answer to one of two checks. One kind is three
 * challenge strings, mapped by @SerializedName to their geetest_ keys. The other is an image-code
 * answer paired with its request id. Each constructor fills a different subset of fields and
 * leaves the rest null.
 */
package com.ixbevia.coslove.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GeeTestResultBean implements Serializable {
    /**
     * 极验行为验证
     */
    @SerializedName("geetest_challenge")
    public String gtChallenge;
    @SerializedName("geetest_seccode")
    public String gtSeccode;
    @SerializedName("geetest_validate")
    public String gtValidate;
    public String gtUserId;

    /**
     * 图片验证码
     */
    public String requestId;
    public String captchaCode;


    public GeeTestResultBean(String gtChallenge, String gtSeccode, String gtValidate, String gtUserId) {
        this.gtChallenge = gtChallenge;
        this.gtSeccode = gtSeccode;
        this.gtValidate = gtValidate;
        this.gtUserId = gtUserId;
    }

    public GeeTestResultBean(String gtChallenge, String gtSeccode, String gtValidate, String gtUserId, String requestId, String captchaCode) {
        this.gtChallenge = gtChallenge;
        this.gtSeccode = gtSeccode;
        this.gtValidate = gtValidate;
        this.gtUserId = gtUserId;
        this.requestId = requestId;
        this.captchaCode = captchaCode;
    }

    /**
     * Image-code form: the three challenge fields stay null, so Gson with its default settings
     * leaves them out of the JSON.
     */
    public GeeTestResultBean(String gtUserId, String requestId, String captchaCode) {
        this.gtUserId = gtUserId;
        this.requestId = requestId;
        this.captchaCode = captchaCode;
    }
}
