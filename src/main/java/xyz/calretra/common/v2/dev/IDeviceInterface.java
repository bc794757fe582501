package xyz.calretra.common.v2.dev;

/**
 * 设备信息
 */
public interface IDeviceInterface {

    /** 设备类型，见 {@link DeviceInfoConstants.DeviceType} */
    int getDeviceType();

    /**
     * Values below are read for this key's device instance.
     */
    String getUserAgent();

    String getManufacturer();

    String getBrand();

    String getModel();

    /** 操作系统类型，见 {@link DeviceInfoConstants#OS_ANDROID} */
    int getOs();

    String getAndroidRelease();

    /**
     * Screen size in physical pixels. Divide by getDensity for dp.
     */
    int getScreenWidthPX();

    int getScreenHeightPX();

    int getDensityDpi();

    float getDensity();

    String getLanguage();

    /** 运营商名称 */
    String getCarrier();

    /** 网络连接类型，见 {@link DeviceInfoConstants.ConnectType} */
    int getConnectType();

    String getHmsCoreVersion();

    String getHmsStoreVersion();

    String getTimeZone();

    /** ISO 国家码，例如 CN */
    String getCountryCode();

    /** 见 {@link DeviceInfoConstants.CountryType} */
    int getCountryCN();

    String getDeviceName();

    String getOAID();

    /** 数据分区的创建时间，秒 */
    String getFileMark();

    /** 系统更新时间，秒 */
    String getDeviceUpdateMark();

    /** 内存总字节数 */
    String getPhysicalMemory();

    /** 存储总字节数 */
    String getHardDisk();
}
