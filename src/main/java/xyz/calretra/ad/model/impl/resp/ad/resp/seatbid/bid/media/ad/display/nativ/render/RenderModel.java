/*
 * Describes one render node: a uid, a layer number, the name of its parent in superView, and
 * nested interaction, layout and view models. The parent is referenced only by the superView
 * string, not by an object link, so callers must resolve it themselves.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.interaction.InteractionModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.LayoutModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class RenderModel extends ASNPJsonResponseModel {


    public RenderModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "uid")
    private String uid;

    @JsonParseNode(key = "")
    private InteractionModel interaction;

    /**
     * Because this is a primitive int, an unset layer reads as 0.
     */
    @JsonParseNode(key = "layer")
    private int layer;

    @JsonParseNode(key = "")
    private LayoutModel layout;

    @JsonParseNode(key = "superView")
    private String superView;

    @JsonParseNode(key = "")
    private ViewModel view;

    public String getUid() {
        return uid;
    }

    public InteractionModel getInteraction() {
        return interaction;
    }

    public int getLayer() {
        return layer;
    }

    public LayoutModel getLayout() {
        return layout;
    }

    public String getSuperView() {
        return superView;
    }

    public ViewModel getView() {
        return view;
    }
}
