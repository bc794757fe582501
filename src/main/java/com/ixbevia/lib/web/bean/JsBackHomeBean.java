/*
 * Serializable holder for a single tab index, kept as a string.
 */
package com.ixbevia.lib.web.bean;

import java.io.Serializable;

public class JsBackHomeBean implements Serializable {


    /**
     * tabIndex : 1
     */

    public String tabIndex;
}
