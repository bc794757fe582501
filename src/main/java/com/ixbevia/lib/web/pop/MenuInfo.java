package com.ixbevia.lib.web.pop;

import java.io.Serializable;

/**
 * One button of the navigation bar's right menu as sent by the page: what it shows and the JS
 * function called when it is tapped.
 */
public class MenuInfo implements Serializable {

    public String icon;
    public String text;
    public String textColor;
    /**
     * Called in the page when this button is tapped; the other fields only set its look.
     */
    public String jsFunName;
}
