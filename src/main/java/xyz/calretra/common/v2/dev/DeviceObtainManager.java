/*
 * Singleton that supplies DeviceInterfaceImpl, built from a context and key, as the concrete
 * device info for its IAbstractManager base through createNewImpl.
 */
package xyz.calretra.common.v2.dev;

import android.content.Context;

import xyz.calretra.common.v2.singleton.IAbstractManager;

/**
 * 每个key一个设备信息实例
 */
public class DeviceObtainManager extends IAbstractManager<IDeviceInterface> {

    /**
     * The holder is initialized on first getInstance, giving lazy, thread-safe creation.
     */
    private static class InstanceHolder {
        private static DeviceObtainManager instance = new DeviceObtainManager();
    }

    public static DeviceObtainManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Construction after the holder instance exists throws, so only one manager is made.
     */
    private DeviceObtainManager() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    @Override
    protected IDeviceInterface createNewImpl(Context context, String key) {
        return new DeviceInterfaceImpl(context, key);
    }
}
