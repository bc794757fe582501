/*
 * Holds one H5 tracking event: its name and an untyped parameter map.
 */
package com.ixbevia.coslove.web.bean;

import java.io.Serializable;
import java.util.Map;

/**
 * js埋点
 */

public class JsTrackingBean implements Serializable {
    public String eventName;
    public Map param;
}
