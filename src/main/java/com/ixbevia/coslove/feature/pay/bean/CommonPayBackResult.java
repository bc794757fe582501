package com.ixbevia.coslove.feature.pay.bean;

import java.io.Serializable;

/**
 * Outcome of a payment reported back to the page: status 0 success, 1 cancelled, -1 failed, with
 * the channel ("wxpay", "alipay") and a message.
 */
public class CommonPayBackResult implements Serializable {

    /**
     * No serialVersionUID is declared, so the default one follows these fields; adding or changing
     * a field changes the serialized form.
     */
    private int payStatus;
    private String payRemark;
    private String type;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayRemark() {
        return payRemark;
    }

    public void setPayRemark(String payRemark) {
        this.payRemark = payRemark;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
