/*
 * Bid request model filled through setters by BidRequestBuilder; each field is tied to the JSON
 * key named in its JsonParseNode annotation.
 */
package xyz.calretra.ad;

import java.util.List;

import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class BidRequest extends AdBaseModel {
    /**
     * BidRequestBuilder puts the placement id here.
     */
    @JsonParseNode(key = "id")
    private String requestId;

    @JsonParseNode(key = "item")
    private List<OrderItem> items;

    @JsonParseNode(key = "cur")
    private List<String> currencies;

    /**
     * BidRequestBuilder always sets this to 1.
     */
    @JsonParseNode(key = "at")
    private int auctionType;


    /**
     * 1 when the init config asks for test ads, otherwise 0.
     */
    @JsonParseNode(key = "test")
    private int test;
    /**
     * BidRequestBuilder sets a fixed 5000 here.
     */
    @JsonParseNode(key = "tmax")
    private int timeout;

    /**
     * Taken from the init config, or else from device info, or else the China country type code.
     */
    @JsonParseNode(key = "country_CN")
    private int countryCode;

    @JsonParseNode(key = "context")
    private BidRequestModel context;



    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setCountryCode(int countryCode) {
        this.countryCode = countryCode;
    }

    public void setTest(int test) {
        this.test = test;
    }

    public void setContext(BidRequestModel context) {
        this.context = context;
    }

    public void setItems(List<OrderItem> items) {
        this.items = items;
    }

    public void setCurrencies(List<String> currencies) {
        this.currencies = currencies;
    }

    public void setAuctionType(int auctionType) {
        this.auctionType = auctionType;
    }
}
