/*
 * Reads device facts from Android system services, build constants, the default locale and time
 * zone, and helper classes, computing most values fresh on each call. The constructor keeps the
 * application context and the key, and starts user agent setup through UserAgentHelper;
 * getUserAgent and getOAID pass that same key when reading. Values that need a missing service or
 * permission fall back to empty strings, "0" or unknown codes for the cases caught, instead of
 * throwing. The connection type goes from ConnectivityManager to TelephonyManager, and
 * getCountryCN builds on getCountryCode.
 */
package xyz.calretra.common.v2.dev;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;
import java.util.TimeZone;

import xyz.calretra.common.v2.dev.info.PackageUtil;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.dev.info.SystemPropertiesUtil;
import xyz.calretra.common.v2.dev.info.UserAgentHelper;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.persistent.sp.CommonSpHelper;

/**
 * Reads device values from the system on each call; the user agent is fetched once in the
 * background and then read from the key's preference file.
 */
class DeviceInterfaceImpl implements IDeviceInterface {

    private static final String TAG = "DeviceInterfaceImpl";
    private static final String SP_KEY_OAID = "OAID";
    /**
     * A smallest screen width of 600dp or more counts as a tablet; anything smaller counts as a
     * phone.
     */
    private static final int TABLET_SMALLEST_WIDTH_DP = 600;

    private final Context mContext;
    private final String mKey;

    DeviceInterfaceImpl(Context context, String key) {
        // Keeps the application context so this long-lived instance holds no Activity; a null
        // context throws here.
        mContext = context.getApplicationContext();
        mKey = key;
        // Starts user agent setup at construction, ahead of any getUserAgent call, with the same
        // key later used to read it.
        UserAgentHelper.getInstance().asyncInitUserAgent(mContext, key);
    }

    @Override
    public int getDeviceType() {
        Configuration configuration = mContext.getResources().getConfiguration();
        // smallestScreenWidthDp does not change with orientation, so rotating a phone does not
        // make it a tablet. Example: 411 gives PHONE code 4, and 800 gives TABLET code 5.
        if (configuration != null && configuration.smallestScreenWidthDp >= TABLET_SMALLEST_WIDTH_DP) {
            return DeviceInfoConstants.DeviceType.TABLET.getCode();
        }
        return DeviceInfoConstants.DeviceType.PHONE.getCode();
    }

    @Override
    public String getUserAgent() {
        return UserAgentHelper.getInstance().getUserAgent(mContext, mKey);
    }

    @Override
    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public int getOs() {
        // Always the Android code 1, whatever the device.
        return DeviceInfoConstants.OS_ANDROID;
    }

    @Override
    public String getAndroidRelease() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public int getScreenWidthPX() {
        return ScreenUtil.getScreenWidth(mContext);
    }

    @Override
    public int getScreenHeightPX() {
        return ScreenUtil.getScreenHeight(mContext);
    }

    @Override
    public int getDensityDpi() {
        return ScreenUtil.getDensityDpi(mContext);
    }

    @Override
    public float getDensity() {
        return ScreenUtil.getDensity(mContext);
    }

    @Override
    public String getLanguage() {
        // Language of the default locale at call time, for example "en".
        return Locale.getDefault().getLanguage();
    }

    @Override
    public String getCarrier() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // Never returns null: a missing service or a null operator name both give "".
        if (telephonyManager != null) {
            String name = telephonyManager.getNetworkOperatorName();
            return name != null ? name : "";
        }
        return "";
    }

    @Override
    public int getConnectType() {
        // A SecurityException, thrown without the network state permission, is caught and logged,
        // and the result is then UNKNOWN code 0.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager == null) {
                return DeviceInfoConstants.ConnectType.UNKNOWN.getCode();
            }
            // There is no active network when offline; a null network or null capabilities both
            // give UNKNOWN.
            Network network = connectivityManager.getActiveNetwork();
            NetworkCapabilities capabilities = network != null ? connectivityManager.getNetworkCapabilities(network) : null;
            if (capabilities == null) {
                return DeviceInfoConstants.ConnectType.UNKNOWN.getCode();
            }
            // Check order decides networks with several transports: ethernet beats wifi, which
            // beats cellular, so a network listing both wifi and cellular reports 2.
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return DeviceInfoConstants.ConnectType.ETHERNET.getCode();
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                return DeviceInfoConstants.ConnectType.WIFI.getCode();
            }
            if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                return getCellularType();
            }
        } catch (SecurityException e) {
            SDKLog.e(TAG, "no network state permission...");
        }
        // Also reached for transports other than the three checked, such as Bluetooth.
        return DeviceInfoConstants.ConnectType.UNKNOWN.getCode();
    }

    /**
     * The radio type needs READ_PHONE_STATE; without it the type is reported as unknown cellular.
     */
    private int getCellularType() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager == null) {
            return DeviceInfoConstants.ConnectType.CELLULAR_UNKNOWN.getCode();
        }
        int networkType;
        try {
            networkType = telephonyManager.getDataNetworkType();
        } catch (SecurityException e) {
            return DeviceInfoConstants.ConnectType.CELLULAR_UNKNOWN.getCode();
        }
        // Example: LTE gives 6, NR gives 7 and HSPA gives 5; any type not listed, including
        // unknown, gives 3.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return DeviceInfoConstants.ConnectType.CELLULAR_2G.getCode();
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return DeviceInfoConstants.ConnectType.CELLULAR_3G.getCode();
            case TelephonyManager.NETWORK_TYPE_LTE:
            // IWLAN, cellular service carried over wifi, is grouped with 4G here.
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return DeviceInfoConstants.ConnectType.CELLULAR_4G.getCode();
            case TelephonyManager.NETWORK_TYPE_NR:
                return DeviceInfoConstants.ConnectType.CELLULAR_5G.getCode();
            default:
                return DeviceInfoConstants.ConnectType.CELLULAR_UNKNOWN.getCode();
        }
    }

    @Override
    public String getHmsCoreVersion() {
        return PackageUtil.getHmsCoreVersionCode(mContext);
    }

    @Override
    public String getHmsStoreVersion() {
        return PackageUtil.getHmsStoreVersionCode(mContext);
    }

    @Override
    public String getTimeZone() {
        // Zone ID such as "Asia/Shanghai", not a numeric offset.
        return TimeZone.getDefault().getID();
    }

    /**
     * SIM country first, then the network's, then the locale's; upper case, for example "CN".
     */
    @Override
    public String getCountryCode() {
        String country = null;
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephonyManager != null) {
            // Example: SIM "" and network "cn" give "CN". With neither, the default locale's
            // country is used, and that can itself be empty.
            country = telephonyManager.getSimCountryIso();
            if (TextUtils.isEmpty(country)) {
                country = telephonyManager.getNetworkCountryIso();
            }
        }
        if (TextUtils.isEmpty(country)) {
            country = Locale.getDefault().getCountry();
        }
        // Locale.ROOT keeps upper-casing the same under every default locale, for example Turkish,
        // where "i" maps differently.
        return country != null ? country.toUpperCase(Locale.ROOT) : "";
    }

    @Override
    public int getCountryCN() {
        // Compares the upper-cased code, so a SIM reporting "cn" still counts as China (1);
        // anything else, empty included, gives 0.
        if ("CN".equals(getCountryCode())) {
            return DeviceInfoConstants.CountryType.COUNTRY_CHINA_TYPE.getCode();
        }
        return DeviceInfoConstants.CountryType.COUNTRY_OTHER_TYPE.getCode();
    }

    @Override
    public String getDeviceName() {
        // The setting can be null or empty; then the model name is used instead.
        String name = Settings.Global.getString(mContext.getContentResolver(), Settings.Global.DEVICE_NAME);
        return !TextUtils.isEmpty(name) ? name : Build.MODEL;
    }

    @Override
    public String getOAID() {
        // Only reads a stored value from this key's preference file and does not fetch one, so the
        // result is "" until something has saved it.
        return CommonSpHelper.getString(mContext, CommonSpHelper.getBasicSPFile(mKey), SP_KEY_OAID, "");
    }

    @Override
    public String getFileMark() {
        // lastModified is in milliseconds and is 0 when unknown. Dividing by 1000 gives whole
        // seconds, for example 123456789 becomes "123456".
        long modified = Environment.getDataDirectory().lastModified();
        return String.valueOf(modified / 1000);
    }

    @Override
    public String getDeviceUpdateMark() {
        // The property read as a long and written in decimal; 0 is the fallback handed to the
        // reader.
        return String.valueOf(SystemPropertiesUtil.getLong(SystemPropertiesUtil.PROP_UTC, 0L));
    }

    @Override
    public String getPhysicalMemory() {
        ActivityManager activityManager = (ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            // getMemoryInfo fills the passed object; totalMem is total RAM in bytes.
            activityManager.getMemoryInfo(memoryInfo);
            return String.valueOf(memoryInfo.totalMem);
        }
        // "0" when the service is missing, the same failure value getHardDisk uses.
        return "0";
    }

    @Override
    public String getHardDisk() {
        try {
            // StatFs throws IllegalArgumentException for a path it cannot stat; that is caught and
            // reported as "0". Otherwise the result is the data partition's total size in bytes.
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            return String.valueOf(statFs.getTotalBytes());
        } catch (IllegalArgumentException e) {
            return "0";
        }
    }
}
