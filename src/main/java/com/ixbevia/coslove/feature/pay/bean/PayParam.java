/*
 * A plain holder for the fields of a WeChat Pay order, with a getter and a setter for each. A JSON
 * mapper fills it from the server reply, and the values are read back unchanged when the payment
 * is started.
 */
package com.ixbevia.coslove.feature.pay.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * WeChat Pay order as signed by the server, passed as is to the WeChat client.
 */
public class PayParam implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * Gson maps the JSON key "package" to packageX, because package is a Java keyword and cannot
     * name a field.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * Kept as a String, like the other fields, so the value goes on exactly as received.
     */
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public void setPackageX(String packageX) {
        this.packageX = packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
