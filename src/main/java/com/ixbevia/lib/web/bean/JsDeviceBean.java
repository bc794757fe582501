/*
 * Serializable holder for a list of app name strings.
 */
package com.ixbevia.lib.web.bean;

import java.io.Serializable;
import java.util.List;

public class JsDeviceBean implements Serializable {
    public List<String> appNames;
}
