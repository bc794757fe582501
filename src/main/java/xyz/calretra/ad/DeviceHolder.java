/*
 * Pairs the device interface for an app id with a list of device items set afterwards. The
 * interface is fetched once at construction, and the list stays null until setItems runs.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.List;

import xyz.calretra.common.v2.dev.DeviceObtainManager;
import xyz.calretra.common.v2.dev.IDeviceInterface;

public final class DeviceHolder {

    private final IDeviceInterface deviceInterface;
    private List<DeviceItem> items;

    DeviceHolder(Context context, String appId) {
        this.deviceInterface = DeviceObtainManager.getInstance().getOrCreateImplement(context, appId);
    }

    public void setItems(List<DeviceItem> items) {
        // The list is kept as given, not copied.
        this.items = items;
    }

    public IDeviceInterface getDeviceInterface() {
        return deviceInterface;
    }

    public List<DeviceItem> getItems() {
        return items;
    }
}
