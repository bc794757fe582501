package com.ixbevia.coslove.web.bean;

import java.io.Serializable;

/**
 * 导航实体类
 */

public class LocationBean implements Serializable {

    /**默认 0
     *1:openLocationByBaidu
     *2：gaodeImg (高德)
     *3：gaodeNative
     *4：openByStartToEnd
     *5：gaodeCoordinate
     *GPS 3 高德的时候传过来的是GPS坐标，需要转成火星坐标
     *百度传过来的是 百度坐标 ，需要转成 GPS坐标，然后再转成 火星坐标
     *gaode传过来的是 火星坐标
     */

    public int type;

    public String menuText;     //导航菜单名称
    public String startPlace;   //起点地点
    public String startLng;
    public String startLat;
    public String endPlace;
    public String endLng;
    public String endLat;
    /**
     * When true, the coordinates are converted as the note above describes.
     */
    public boolean isTransLatLng = false;   //是否需要转GPS坐标
}
