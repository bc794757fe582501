/*
 * Numeric codes that device values are reported with. These are the Android OS code plus enums for
 * country, device type and connection type, each giving its number through getCode.
 */
package xyz.calretra.common.v2.dev;

/**
 * 设备信息取值
 */
public final class DeviceInfoConstants {

    public static final int OS_ANDROID = 1;

    private DeviceInfoConstants() {
    }

    /**
     * 0 for other countries, 1 for China; DeviceInterfaceImpl.getCountryCN returns one of these.
     */
    public enum CountryType {
        COUNTRY_OTHER_TYPE(0),
        COUNTRY_CHINA_TYPE(1);

        private final int mCode;

        CountryType(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    /**
     * OpenRTB 设备类型
     */
    public enum DeviceType {
        PHONE(4),
        TABLET(5);

        private final int mCode;

        DeviceType(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }

    /**
     * OpenRTB 网络连接类型
     */
    public enum ConnectType {
        /**
         * Codes 0 to 7 run from unknown through ethernet and wifi to the cellular generations;
         * DeviceInterfaceImpl derives the cellular codes from the radio network type.
         */
        UNKNOWN(0),
        ETHERNET(1),
        WIFI(2),
        CELLULAR_UNKNOWN(3),
        CELLULAR_2G(4),
        CELLULAR_3G(5),
        CELLULAR_4G(6),
        CELLULAR_5G(7);

        private final int mCode;

        ConnectType(int code) {
            mCode = code;
        }

        public int getCode() {
            return mCode;
        }
    }
}
