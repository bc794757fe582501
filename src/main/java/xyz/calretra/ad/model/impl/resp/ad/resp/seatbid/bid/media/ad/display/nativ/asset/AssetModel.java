/*
 * One native asset: an id plus image, video and title models, each tagged with its own key. Each
 * getter returns its field as stored. A field never assigned stays null by Java's default, so an
 * asset may carry any mix of the three, and callers null-check each one.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.ImageModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.TitleModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class AssetModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "id")
    private String id;

    @JsonParseNode(key = "image")
    private ImageModel image;

    @JsonParseNode(key = "video")
    private VideoModel video;

    @JsonParseNode(key = "title")
    private TitleModel title;

    public AssetModel(String jsonStr) {
        super(jsonStr);
    }

    public String getId() {
        return id;
    }

    public ImageModel getImage() {
        return image;
    }

    public TitleModel getTitle() {
        return title;
    }

    public VideoModel getVideo() {
        return video;
    }
}
