package com.ixbevia.lib_scan;

import java.io.Serializable;

/**
 * Optional look of the scan screen, passed to ScanActivity.startScan: an image shown on the
 * scan box (opening jumpUrl when tapped) and a text button at the top right.
 */
public class ScanData implements Serializable {

    /** Image url or data shown on the scan box; none when empty. */
    private String imageData;

    /** Address handed to the callback when the image is tapped. */
    private String jumpUrl;

    /** Top-right button; none when null. */
    private RightButtonParams rightButtonParams;

    public String getImageData() {
        return imageData;
    }

    /**
     * An empty value shows no image on the scan box, so clearing it is done with "" as well as
     * with the setter.
     */
    public void setImageData(String imageData) {
        this.imageData = imageData;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public RightButtonParams getRightButtonParams() {
        return rightButtonParams;
    }

    /**
     * Passing null removes the top-right button from the scan screen.
     */
    public void setRightButtonParams(RightButtonParams rightButtonParams) {
        this.rightButtonParams = rightButtonParams;
    }

    /**
     * The top-right text button: fontSize in sp as a number string (e.g. "14"), textColor in a
     * form Color.parseColor accepts (e.g. "#FFFFFF").
     */
    public static class RightButtonParams implements Serializable {
        private String text;
        /**
         * Kept as text, so a reader has to parse it; "14" gives a 14sp label.
         */
        private String fontSize;
        /**
         * Color.parseColor throws IllegalArgumentException for text it does not accept, for
         * example "#FFF" or a name with a trailing space.
         */
        private String textColor;
        private String jumpUrl;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getFontSize() {
            return fontSize;
        }

        public void setFontSize(String fontSize) {
            this.fontSize = fontSize;
        }

        public String getTextColor() {
            return textColor;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }
    }
}
