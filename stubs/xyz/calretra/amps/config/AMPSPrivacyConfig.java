/* Stand-in for the AMPS ad SDK (xyz.calretra.amps), not served here: no ad service, so init and every load end in the failure callback. */
package xyz.calretra.amps.config;

public abstract class AMPSPrivacyConfig {
    public abstract boolean isCanUseLocation();

    public abstract boolean isCanUseAppList();

    public abstract boolean isCanUseWriteExternal();
}
