/*
 * Groups an ad's link data: an integer interaction type plus four URL strings (main, download,
 * fallback and market). Each field is tagged with its JSON key and returned as stored.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class LinkModel extends ASNPJsonResponseModel {


    public LinkModel(String json) {
        super(json);
    }

    /**
     * Because this is a primitive int, it starts at 0 and has no null state to mark a missing
     * value.
     */
    @JsonParseNode(key = "interact_type")
    private int interactType;

    @JsonParseNode(key = "url")
    private String url;

    /**
     * Each URL field is a reference, so it stays null when nothing sets it, and callers must check
     * it before use.
     */
    @JsonParseNode(key = "urldw")
    private String urlDownload;

    @JsonParseNode(key = "urlfb")
    private String urlFallback;

    @JsonParseNode(key = "urlmk")
    private String urlMarket;

    public int getInteractType() {
        return interactType;
    }

    public String getUrl() {
        return url;
    }

    public String getUrlDownload() {
        return urlDownload;
    }

    public String getUrlFallback() {
        return urlFallback;
    }

    public String getUrlMarket() {
        return urlMarket;
    }
}
