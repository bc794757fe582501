/*
 * A single bid. Its price, burl, lurl, exp and media tree are tagged with JSON keys, while
 * localTag and localExtra carry no tag and only change through their setters.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.MediaModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class BidModel extends ASNPJsonResponseModel {


    @JsonParseNode(key = "price")
    private double price;

    @JsonParseNode(key = "burl")
    private String burl;

    @JsonParseNode(key = "lurl")
    private String lurl;

    /**
     * This is a long, so it reads as 0 until a value is assigned.
     */
    @JsonParseNode(key = "exp")
    private long exp;

    @JsonParseNode(key = "media")
    private MediaModel media;


    //---------- 补充内容
    private String localTag;

    private String localExtra;

    public BidModel(String jsonStr) {
        super(jsonStr);
    }

    /**
     * Sets only this field. toJsonString still returns the inherited source text, so the tag never
     * shows up in that output.
     */
    public void setLocalTag(String localTag) {
        this.localTag = localTag;
    }

    public long getExp() {
        return exp;
    }

    public String getLurl() {
        return lurl;
    }

    public MediaModel getMedia() {
        return media;
    }

    public double getPrice() {
        return price;
    }

    public String getBurl() {
        return burl;
    }

    public String getLocalTag() {
        return localTag;
    }

    public void setLocalExtra(String localExtra) {
        this.localExtra = localExtra;
    }
}
