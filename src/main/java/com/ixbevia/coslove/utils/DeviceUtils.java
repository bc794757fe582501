/*
 * Probes the device and its network and turns the results into strings for reporting. It covers
 * identifiers (IMEI, Android ID, OAID, MAC and a persisted muid), permission checks, a storage
 * directory, version comparison, carrier name and connection type. Most sensitive lookups go
 * through PrivacyProxyCall.Proxy instead of calling the platform directly. Most methods catch
 * exceptions and return "", null or "unknown" rather than throwing. getDeviId and getDeviceType
 * apply the same IMEI, Android ID, OAID priority, so the type label describes the id that
 * getDeviId picks.
 */
package com.ixbevia.coslove.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.ixbevia.coslove.base.kvpre.KvModel;
import com.ixbevia.coslove.feature.privacy.call.PrivacyProxyCall;
import com.ixbevia.coslove.manager.OaidManager;
import com.ixbevia.lib.common.utils.AppUtils;
import com.hjq.permissions.XXPermissions;

import java.io.File;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {

    private static final String KEY_OAID= "key_oaid";

    /**
     * This is computed once when the class loads. AppUtils.getContext() must therefore be usable
     * the first time any DeviceUtils member is touched, and the path reflects the storage
     * permission held at that moment.
     */
    private static final String OAID_PATH = getTakeOutStorageDir() + File.separator + "uuid";
    private static final String PCV= "^\\d+\\.\\d+\\.\\d+";

    /**
     * On Android Q and later this returns the Android ID without any permission check. Below Q it
     * needs READ_PHONE_STATE: O and later use getImei, older versions use getDeviceId, and a
     * missing permission gives "".
     */
    public static String getImei(Context context) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return getAndroidId(context);
            } else if (checkPermission(context)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    return PrivacyProxyCall.Proxy.getImei(telephonyManager);
                } else {
                    return PrivacyProxyCall.Proxy.getDeviceId(telephonyManager);
                }
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    private static String getAndroidId(Context context) {
        // Returns whatever the proxy returns, without the null handling and fixed-value filter
        // that getAndroidID applies.
        return PrivacyProxyCall.Proxy.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 检查 READ_PHONE_STATE 权限
     *
     * @param context
     * @return
     */
    private static boolean checkPermission(Context context) {
        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }


    public static String getOAID () {
       return OaidManager.getOAID();
    }

    public static String getAndroidID (Context context) {
        try {
            String ANDROID_ID = PrivacyProxyCall.Proxy.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // One fixed value is mapped to "", so callers treat it the same as having no Android
            // ID.
            if("9774d56d682e549c".equals(ANDROID_ID)) {
                return "";
            }
            return ANDROID_ID == null? "" : ANDROID_ID;
        } catch (Exception e) {
            return "";
        }

    }


    public static String getMac(Context context) {
        if (context == null) {
            return "";
        }
        String mac;
        // Below M only the WifiManager path is used. On M and later the network-interface path
        // runs first, and WifiManager is the fallback when it yields null or empty.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacBySystemInterface(context);
        } else {
            mac = getMacByJavaAPI();
            if (TextUtils.isEmpty(mac)) {
                mac = getMacBySystemInterface(context);
            }
        }
        return mac;
    }

    private static String getMacByJavaAPI() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                NetworkInterface netInterface = interfaces.nextElement();
                // Only the first interface named wlan0 or eth0 is read. If its hardware address is
                // missing, the method returns null without checking the other interface.
                if ("wlan0".equals(netInterface.getName()) || "eth0".equals(netInterface.getName())) {
                    byte[] addr = PrivacyProxyCall.Proxy.getHardwareAddress(netInterface);
                    if (addr == null || addr.length == 0) {
                        return null;
                    }
                    StringBuilder buf = new StringBuilder();
                    for (byte b : addr) {
                        // Each byte becomes two hex digits and a colon. Negative bytes print
                        // unsigned, so bytes 0x0A and 0xFF give "0A:FF:", which is trimmed to
                        // "0A:FF" and lowercased to "0a:ff".
                        buf.append(String.format("%02X:", b));
                    }
                    if (buf.length() > 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                    return buf.toString().toLowerCase(Locale.getDefault());
                }
            }
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * 通过 WifiManager 获取 MAC 地址
     *
     * @return
     */
    private static String getMacBySystemInterface(Context context) {
        if (context == null) {
            return "";
        }
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // Without ACCESS_WIFI_STATE, or if any lookup throws, the result is "".
            if (checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                WifiInfo info = wifi.getConnectionInfo();
                return PrivacyProxyCall.Proxy.getMacAddress(info);
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 检查权限。
     *
     * @param context
     * @param permission
     * @return
     */
    public static boolean checkPermission(Context context, String permission) {
        // A null context yields false. On M and later, Context.checkSelfPermission is called by
        // reflection, and any failure counts as not granted. Below M, PackageManager is asked
        // about this package instead.
        boolean result = false;
        if (context == null) {
            return result;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                Class<?> clazz = Class.forName("android.content.Context");
                Method method = clazz.getMethod("checkSelfPermission", String.class);
                int rest = (Integer) method.invoke(context, permission);
                if (rest == PackageManager.PERMISSION_GRANTED) {
                    result = true;
                } else {
                    result = false;
                }
            } catch (Throwable e) {
                result = false;
            }
        } else {
            PackageManager pm = context.getPackageManager();
            if (pm.checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                result = true;
            }
        }
        return result;
    }

    public static String getTakeOutStorageDir() {
        String takeOutDir;
        // With storage permission the folder sits under the external storage root; otherwise it
        // sits under the app's external cache directory.
        if (XXPermissions.isGranted(AppUtils.getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            takeOutDir = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "blackcoslove";
        } else {
            takeOutDir = AppUtils.getContext().getExternalCacheDir() + File.separator + "blackcoslove";
        }
        return takeOutDir;
    }

    // version1 等于、大于、小于 version2 时分别返回 0、1、-1
    public static int compareVersion(String version1, String version2){
        // Empty input, or input not matching the version prefix, counts as equal and returns 0.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return 0;
        }
        Pattern pattern = Pattern.compile(PCV);
        Matcher matcher1 = pattern.matcher(version1);
        Matcher matcher2 = pattern.matcher(version2);
        // The pattern only checks the prefix. A later non-numeric part such as "1.2.3-beta" still
        // reaches parseInt, and such a pair is treated as equal and returns 0.
        if (!matcher1.find() || !matcher2.find()) {
            return 0;
        }

        if (version1.equals(version2)) {
            return 0;
        }
        // Parts are compared as integers, not strings. "1.2.10" against "1.2.9" stops at index 2
        // with diff 1 and returns 1.
        String[] version1Array = version1.split("\\.");
        String[] version2Array = version2.split("\\.");
        int index = 0;
        int minLen = Math.min(version1Array.length, version2Array.length);
        int diff = 0;
        try {
        // The loop leaves diff holding the first nonzero part difference and index pointing at
        // that part. If all shared parts match, diff stays 0 and index equals minLen.
        while (index < minLen
                && (diff = Integer.parseInt(version1Array[index])
                - Integer.parseInt(version2Array[index])) == 0) {
            index++;
        }
        if (diff == 0) {
            for (int i = index; i < version1Array.length; i++) {
                if (Integer.parseInt(version1Array[i]) > 0) {
                    return 1;
                }
            }

            for (int i = index; i < version2Array.length; i++) {
                if (Integer.parseInt(version2Array[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * devId 优先取 imei，没有则取 androidId，再没有则取 oaid
     */
    public static String getDeviId() {
        // Every branch queries again instead of reusing an earlier value. On Android Q and later,
        // getImei itself returns the Android ID, so that value wins whenever it is non-empty.
        String devid = TextUtils.isEmpty(DeviceUtils.getImei(UIUtils.getContext())) ?
                        (
                                DeviceUtils.getAndroidID(UIUtils.getContext()).isEmpty()
                                ? DeviceUtils.getOAID() : DeviceUtils.getAndroidID(UIUtils.getContext())
                        )
                        : DeviceUtils.getImei(UIUtils.getContext());
        return devid;
    }

    public static String getDeviceType() {
        // The label follows the same checks as getDeviId. On Q and later, a non-empty Android ID
        // comes back through getImei, so this branch reports it as "IMEI".
        return TextUtils.isEmpty(DeviceUtils.getImei(UIUtils.getContext())) ?
                        (
                                DeviceUtils.getAndroidID(UIUtils.getContext()).isEmpty()
                                ?  "OAID" : "ANDROID_ID"
                        )
                        : "IMEI";
    }

    /**
     * muid 用户唯一id，首次获取时生成并写入本地
     * @return
     */
    public static String getMuid() {
        // The first call that finds no stored muid generates one with AppUtil.getOnlyID and saves
        // it through KvModel. Later calls return the stored value unchanged.
        String muid = KvModel.INSTANCE.getMuid();
        if (TextUtils.isEmpty(muid)) {
            muid = AppUtil.getOnlyID(AppUtils.getContext());
            KvModel.INSTANCE.setMuid(muid);
        }
        return muid;
    }


    /*
    * 获取运营商名称，无权限或异常时返回 "unknown"
    * */
    public static String getCarrier(Context context) {
        String carrier = "unknown";
        // Without READ_PHONE_STATE, no telephony call is made.
        if(!XXPermissions.isGranted(context, Manifest.permission.READ_PHONE_STATE)) {
            return carrier;
        }
        try {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
            carrier = telephonyManager.getSimOperatorName();
            // An empty SIM operator name falls back to the IMSI prefix. A null IMSI gives
            // "unknown", while an IMSI that matches no listed prefix gives "" because carrier was
            // reset first.
            if(TextUtils.isEmpty(carrier)) {
                carrier="";
                TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String IMSI = PrivacyProxyCall.Proxy.getSubscriberId(manager);
                if (IMSI == null) {
                    return "unknown";
                }
                if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
                    //中国移动
                    carrier = "中国移动";
                } else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
                    //中国联通
                    carrier = "中国联通";
                } else if (IMSI.startsWith("46003")) {
                    //中国电信
                    carrier = "中国电信";
                }
                return carrier;
            }
            return carrier;
        } catch (Exception e) {
            return "unknown";
        }
    }

    /**
     * 检测网络类型：WIFI、移动网络制式，否则为 unknown
     * @param context
     * @return
     */
    public static String getNetWorkType(Context context){
        try {
            // Without INTERNET granted the result is "unknown". Wi-Fi is checked first and wins
            // over mobile, and when neither is connected the default "unknown" is returned.
            if(XXPermissions.isGranted(context, Manifest.permission.INTERNET)) {
                String type = "unknown";
                ConnectivityManager manager = (ConnectivityManager) AppUtils.getApplication()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo wifiNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                NetworkInfo mobileNetworkInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                if (wifiNetworkInfo != null && wifiNetworkInfo.isAvailable() && wifiNetworkInfo.isConnected()) {
                    type = "WIFI";
                } else if (mobileNetworkInfo != null && mobileNetworkInfo.isAvailable() && mobileNetworkInfo.isConnected()) {
                    type = getNetTypeStr(context);
                }
                return type;
            }
        } catch (Exception e) {
            return "unknown";
        }
        return "unknown";
    }
    private static String getNetTypeStr(Context context) {
        String type="unknown";
        try {
            TelephonyManager mTelephony = (TelephonyManager) context.getSystemService(
                    Context.TELEPHONY_SERVICE);
            // Network codes not listed below keep the default "unknown". The explicit unknown
            // constant returns "UNKOWN" instead, so callers comparing strings can see two
            // different values.
            int netType = mTelephony.getNetworkType();
            if (netType == TelephonyManager.NETWORK_TYPE_CDMA) {
                type = "2G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_EDGE) {
                type = "2G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                type = "3G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                type = "3G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_GPRS) {
                type = "2G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_HSDPA) {
                type = "3G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_HSPA) {
                type = "HSPA";
            } else if (netType == TelephonyManager.NETWORK_TYPE_HSUPA) {
                type = "HSUPA";
            } else if (netType == TelephonyManager.NETWORK_TYPE_UMTS) {
                type = "3G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_LTE) {
                type = "4G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_NR) {
                type = "5G";
            } else if (netType == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
                type = "UNKOWN";
            }
        } catch (Exception e) {
        }
        return type;
    }
    /**
     * The passed context is only null-checked; the ConnectivityManager always comes from the
     * application. The result is true only when the active network reports both isConnected and
     * state CONNECTED.
     */
    public static boolean isNetConnection(Context mContext){
        ConnectivityManager connectivityManager;
        NetworkInfo info;
        if (mContext!=null) {
            connectivityManager = (ConnectivityManager)AppUtils.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()){
                if (info.getState() == NetworkInfo.State.CONNECTED){
                    return true;
                }
            }
        }
        return false;
    }

}
