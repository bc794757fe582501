/*
 * Native content of a display: a link, a list of assets, a scheme id with a list of render
 * schemes, and download info, each tagged with its own JSON key. DisplayModel holds one of these,
 * and the AssetModel entries below carry the image, video or title parts.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.link.LinkModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class NativeModel extends ASNPJsonResponseModel {

    @JsonParseNode(key = "link")
    private LinkModel link;

    @JsonParseNode(key = "asset")
    private List<AssetModel> assets;

    /**
     * This is a plain string kept beside the schemes list. Nothing in this class checks that it
     * matches any entry in that list.
     */
    @JsonParseNode(key = "schemeId")
    private String schemeId;

    @JsonParseNode(key = "scheme")
    private List<RenderModel> schemes;

    @JsonParseNode(key = "dwinfo")
    private DownloadInfoModel downloadInfo;

    public NativeModel(String jsonStr) {
        super(jsonStr);
    }

    public List<AssetModel> getAssets() {
        return assets;
    }

    public DownloadInfoModel getDownloadInfo() {
        return downloadInfo;
    }

    public LinkModel getLink() {
        return link;
    }

    public List<RenderModel> getSchemes() {
        return schemes;
    }

    public String getSchemeId() {
        return schemeId;
    }

}
