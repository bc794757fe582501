/*
 * Collects device properties into a model whose annotated fields carry short JSON keys such as ua,
 * os and w. The constructor copies each value from an IDeviceInterface, turning DPI, density and
 * connection type into strings. Limit-ad-tracking and the extension model are not filled by the
 * constructor and must be set afterwards through their setters. When the interface is null every
 * field keeps its Java default: zero for numbers and null for strings and the extension.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.dev.IDeviceInterface;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;

public final class DeviceInfo extends AdBaseModel {

    /**
     * Written under key lmt; stays 0 unless setLimitAdTracking is called, since the constructor
     * never assigns it.
     */
    @JsonParseNode(key = "lmt")
    private int limitAdTracking;


    /**
     * Nested DeviceInfoModel written under key ext; null until setExtension is called.
     */
    @JsonParseNode(key = "ext")
    private DeviceInfoModel extension;

    @JsonParseNode(key = "type")
    private int deviceType;                //设备类型

    @JsonParseNode(key = "ua")
    private String userAgent;                //userAgent


    @JsonParseNode(key = "make")
    private String manufacturer;        //设备制造商

    @JsonParseNode(key = "brand")
    private String brand;                //设备品牌

    @JsonParseNode(key = "model")
    private String model;                //设备型号


    @JsonParseNode(key = "os")
    private int os;  //设备所运行的操作系统类型

    @JsonParseNode(key = "osv")
    private String osVersion; //设备所运行的操作系统的版本

    @JsonParseNode(key = "w")
    private int screenWidth;        //设备屏幕宽度

    @JsonParseNode(key = "h")
    private int screenHeight;       //设备屏幕高度

    @JsonParseNode(key = "ppi")
    private String ppi;         //设备DPI

    @JsonParseNode(key = "pxratio")
    private String pixelRatio;         //设备PXratio

    @JsonParseNode(key = "lang")
    private String language;                  //操作系统语言


    @JsonParseNode(key = "carrier")
    private String carrier;                 //ISP

    @JsonParseNode(key = "contype")
    private String connectType; //网络连接类型


    @JsonParseNode(key = "hmsCoreVersion")
    private String hmsCoreVersion;

    @JsonParseNode(key = "tzone")
    private String timeZone;

    @JsonParseNode(key = "hmsStoreVersion")
    private String hmsStoreVersion;

    @JsonParseNode(key = "country")
    private String country;


    public void setLimitAdTracking(int lmt) {
        this.limitAdTracking = lmt;
    }


    public void setExtension(DeviceInfoModel extension) {
        this.extension = extension;
    }

    public DeviceInfo(IDeviceInterface deviceInterface) {
        if (deviceInterface != null) {
            this.deviceType = deviceInterface.getDeviceType();
            this.userAgent = deviceInterface.getUserAgent();
            this.manufacturer = deviceInterface.getManufacturer();
            this.brand = deviceInterface.getBrand();
            this.model = deviceInterface.getModel();
            this.os = deviceInterface.getOs();
            // The osv key holds the Android release string rather than a numeric API level.
            this.osVersion = deviceInterface.getAndroidRelease();
            this.screenWidth = deviceInterface.getScreenWidthPX();
            this.screenHeight = deviceInterface.getScreenHeightPX();
            // String.valueOf turns the numeric DPI and density into text, so ppi and pxratio are
            // strings; for example a float density of 2.75 becomes "2.75".
            this.ppi = String.valueOf(deviceInterface.getDensityDpi());
            this.pixelRatio = String.valueOf(deviceInterface.getDensity());
            this.language = deviceInterface.getLanguage();
            this.carrier = deviceInterface.getCarrier();
            // Connection type is likewise stored as its decimal text, so an int 4 becomes "4".
            this.connectType = String.valueOf(deviceInterface.getConnectType());
            this.hmsCoreVersion = deviceInterface.getHmsCoreVersion();
            this.timeZone = deviceInterface.getTimeZone();
            this.hmsStoreVersion = deviceInterface.getHmsStoreVersion();
            this.country = deviceInterface.getCountryCode();
        }
    }
}
