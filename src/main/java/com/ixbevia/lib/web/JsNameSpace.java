/*
 * Namespace names used to group bridge methods exposed to page JavaScript.
 */
package com.ixbevia.lib.web;

/**
 * 各命名空间对应的类名称名称
 */

public interface JsNameSpace {

    String APP = "app";
    String DATASTORAGE = "dataStorage";
    String DEVICE = "device";
    String JUMP = "jump";
    String PERMISSION = "permission";

}
