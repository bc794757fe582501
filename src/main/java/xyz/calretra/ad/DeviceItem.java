/*
 * Immutable record of one installed app's package name, display name and version, as given to the
 * constructor.
 */
package xyz.calretra.ad;

/**
 * An app installed on the device.
 */
public class DeviceItem {

    private final String packageName;
    private final String appName;
    private final String version;

    public DeviceItem(String packageName, String appName, String version) {
        this.packageName = packageName;
        this.appName = appName;
        this.version = version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getAppName() {
        return appName;
    }

    public String getVersion() {
        return version;
    }
}
