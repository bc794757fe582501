/*
 * Privacy flags of a bid request, copied by BidRequestBuilder from the init config's CCPA, COPPA
 * and GDPR values; without a config all three stay 0.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final  class Regulations extends AdBaseModel {

    @JsonParseNode(key = "ccpa")
    private int ccpa;

    @JsonParseNode(key = "coppa")
    private int coppa;

    @JsonParseNode(key = "gdpr")
    private int gdpr;




    public void setCcpa(int ccpa) {
        this.ccpa = ccpa;
    }

    public void setCoppa(int coppa) {
        this.coppa = coppa;
    }

    public void setGdpr(int gdpr) {
        this.gdpr = gdpr;
    }
}
