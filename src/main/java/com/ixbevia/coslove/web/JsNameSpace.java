/*
 * Namespace names under which JavaScript bridge APIs are registered; AnalyticsJsApi, for example,
 * returns ANALYTICS.
 */
package com.ixbevia.coslove.web;

public interface JsNameSpace {
    String APP = "app";
    String BUSINESS = "business";
    String COMMON = "common";
    String DEVICE = "device";
    String LOCATION = "location";
    String JUMP = "jump";
    String PREMISSION = "permission";
    String NAVIGATIONBAR = "navigationBar";
    String SHARE = "share";
    String MEDIA = "media";
    String DATASTORAGE = "dataStorage";
    String USERSTATE = "userState";
    String ANALYTICS = "analytics";
    String TRADE = "trade";
}
