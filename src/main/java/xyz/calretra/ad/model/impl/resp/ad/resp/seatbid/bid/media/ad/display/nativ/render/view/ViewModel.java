/*
 * Holds the look and content of one native render view read from JSON: control type, border,
 * background, asset id, text style, title, image URL, animation and two status-dependent
 * interactive titles. Most getters return the parsed value as is, but a few normalise it:
 * getLineCount never goes below one, isVoiceOff treats any non-positive voiceOn as off, and isBlur
 * only counts an exact 1. The extra field is not bound to JSON and is filled only by a caller
 * through setExtra.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.status.StatusTitleModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public class ViewModel extends ASNPJsonResponseModel {
    @JsonParseNode(key = "controlType")
    private String controlType;

    @JsonParseNode(key = "borderSize")
    private String borderSize;

    @JsonParseNode(key = "borderColor")
    private String borderColor;

    @JsonParseNode(key = "borderRadius")
    private String borderRadius;

    @JsonParseNode(key = "bgColor")
    private String bgColor;

    @JsonParseNode(key = "assetId")
    private String assetId;

    @JsonParseNode(key = "fontSize")
    private int fontSize;

    @JsonParseNode(key = "textColor")
    private String textColor;

    @JsonParseNode(key = "textAlign")
    private String textAlign;

    @JsonParseNode(key = "lineCount")
    private int lineCount;

    @JsonParseNode(key = "title")
    private String title;

    @JsonParseNode(key = "imageUrl")
    private String imageUrl;

    @JsonParseNode(key = "voiceOn")
    private int voiceOn;

    @JsonParseNode(key = "animationType")
    private String animationType;

    /**
     * The JSON key is isBlur but the field is named blur; isBlur reports true only for exactly 1,
     * so a value such as 2 is not blurred.
     */
    @JsonParseNode(key = "isBlur")
    private int blur;

    @JsonParseNode(key = "interactiveTitle")
    private StatusTitleModel interactiveTitle;

    @JsonParseNode(key = "interactiveSubTitle")
    private StatusTitleModel interactiveSubTitle;

    /**
     * No annotation, so this field is not bound to any JSON key; it is private and assigned only
     * in setExtra, so it stays null until a caller sets it.
     */
    private String extra;

    public ViewModel(String jsonSrc) {
        super(jsonSrc);
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getAssetId() {
        return assetId;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public String getBorderRadius() {
        return borderRadius;
    }

    public String getBorderSize() {
        return borderSize;
    }

    public String getExtra() {
        return extra;
    }

    public String getControlType() {
        return controlType;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public StatusTitleModel getInteractiveSubTitle() {
        return interactiveSubTitle;
    }

    public StatusTitleModel getInteractiveTitle() {
        return interactiveTitle;
    }

    public int getLineCount() {
        // Clamps to a floor of one line: a stored 0 or -3 gives 1, while 2 is returned unchanged.
        if(lineCount <= 0) {
            return 1;
        }

        return lineCount;
    }

    public String getTextAlign() {
        return textAlign;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public boolean isVoiceOff()
    {
        // The stored flag is inverted here: voiceOn of 0 or below means off, so only a positive
        // value such as 1 leaves the voice on.
        return voiceOn <= 0;
    }

    public boolean isBlur() {
        return blur == 1;
    }

    public String getAnimationType() {
        return animationType;
    }
}
