package com.ixbevia.coslove.bean;

import java.io.Serializable;

/**
 * Colours of the bottom tab bar sent with the tab list, as "#RRGGBB" or "#AARRGGBB" strings.
 * Must stay Serializable because TabData holds it.
 */
public class TabConfig implements Serializable {
    //未选中文字颜色
    private String textColor;
    //选中文字颜色
    private String selectTextColor;
    //tab栏背景色
    private String backgroundColor;

    /**
     * Raw string, null when not sent. Parsing it with Color.parseColor throws on a malformed
     * value.
     */
    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getSelectTextColor() {
        return selectTextColor;
    }

    public void setSelectTextColor(String selectTextColor) {
        this.selectTextColor = selectTextColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
