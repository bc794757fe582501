/*
 * Describes the size and placement of one native render element as read from JSON: width, height,
 * four margins and two centre values, each a LayoutParamModel, plus max and min height as plain
 * strings. Besides the getters, isHeightZero reads the height text and decides whether the element
 * has no height. A null height or an empty value counts as zero, so callers can use that check
 * without checking for null first.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout;

import android.text.TextUtils;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par.LayoutParamModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class LayoutModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "width")
    private LayoutParamModel width;

    @JsonParseNode(key = "height")
    private LayoutParamModel height;

    @JsonParseNode(key = "marginTop")
    private LayoutParamModel marginTop;

    @JsonParseNode(key = "marginRight")
    private LayoutParamModel marginRight;

    @JsonParseNode(key = "marginBottom")
    private LayoutParamModel marginBottom;

    @JsonParseNode(key = "marginLeft")
    private LayoutParamModel marginLeft;

    @JsonParseNode(key = "centerX")
    private LayoutParamModel centerX;

    @JsonParseNode(key = "centerY")
    private LayoutParamModel centerY;

    /**
     * Unlike the other dimensions, max and min height are bare strings and not LayoutParamModel,
     * so callers read them directly.
     */
    @JsonParseNode(key = "maxHeight")
    private String maxHeight;

    @JsonParseNode(key = "minHeight")
    private String minHeight;

    public LayoutModel(String jsonSrc) {
        super(jsonSrc);
    }

    public LayoutParamModel getCenterX() {
        return centerX;
    }

    public LayoutParamModel getCenterY() {
        return centerY;
    }

    public LayoutParamModel getHeight() {
        return height;
    }

    public LayoutParamModel getMarginBottom() {
        return marginBottom;
    }

    public LayoutParamModel getMarginLeft() {
        return marginLeft;
    }

    public LayoutParamModel getMarginRight() {
        return marginRight;
    }

    public LayoutParamModel getMarginTop() {
        return marginTop;
    }

    public String getMaxHeight() {
        return maxHeight;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public LayoutParamModel getWidth() {
        return width;
    }


    // A missing or empty height also counts as zero
    public boolean isHeightZero() {
        // The value is trimmed before comparing, so " 0% " counts as zero, while "0px" or "0.0" do
        // not, because only the exact texts 0 and 0% match.
        if (height != null && !TextUtils.isEmpty(height.getValue())) {
            String paramStr = height.getValue().trim();
            return "0".equalsIgnoreCase(paramStr) || "0%".equalsIgnoreCase(paramStr);
        }

        return true;
    }

}
