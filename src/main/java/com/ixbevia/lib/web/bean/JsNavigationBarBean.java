package com.ixbevia.lib.web.bean;

import com.ixbevia.lib.web.pop.MenuInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Width and colors stay Strings, e.g. "60", "rgb(82,188,88)", "#000000"; nothing here parses them.
 */
public class JsNavigationBarBean implements Serializable {

    /**
     * btnLists : [{}]
     * color : rgb(82,188,88)
     * width : 60
     * icon : icon
     * text : text
     * textColor : #000000
     * font : font
     */

    public List<MenuInfo> btnLists;
    public String color;
    public String width;
    public String icon;
    public String text;
    public String textColor;
    public String font;
    public String title;
    public String subtitle;
}
