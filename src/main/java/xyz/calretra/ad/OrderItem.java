/*
 * Impression entry of a bid request. BidRequestBuilder sets delivery to 1, expire from the slot
 * timeout (default 5000), quantity from the ad count (default 1), and a spec.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class OrderItem  extends AdBaseModel {
    @JsonParseNode(key = "exp")
    private long expire;

    @JsonParseNode(key = "qty")
    private int quantity;


    @JsonParseNode(key = "dlvy")
    private int delivery;


    @JsonParseNode(key = "spec")
    private OrderSpec spec;



    public void setExpire(long expire) {
        this.expire = expire;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setDelivery(int delivery) {
        this.delivery = delivery;
    }

    public void setSpec(OrderSpec spec) {
        this.spec = spec;
    }
}
