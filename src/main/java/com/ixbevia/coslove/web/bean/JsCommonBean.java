/*
 * Holds fields an H5 page sends for common actions: a page url, two LocationBean sets, a route's
 * start and end as place names with string longitude and latitude, and extra request parameters as
 * string pairs.
 */
package com.ixbevia.coslove.web.bean;

import java.io.Serializable;
import java.util.HashMap;

public class JsCommonBean implements Serializable {
    public String url; //页面地址
    public LocationBean aMapGps;
    public LocationBean baiduGps;
    public String type;
    public String startPlace;   //起点地点
    public String startLng;
    public String startLat;
    public String endPlace;
    public String endLng;
    public String endLat;
    public HashMap<String, String> requestParam;
}
