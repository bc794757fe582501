/*
 * Reads Android system properties by reflection on android.os.SystemProperties, finding its get
 * and getLong methods once when the lazy holder builds the single instance. Both static getters
 * return the caller's default whenever the method was not found or the call throws.
 */
package xyz.calretra.common.v2.dev.info;

import java.lang.reflect.Method;

public final class SystemPropertiesUtil {
    public final static String PROP_UTC = "ro.build.date.utc";
    private Method sysPropGetLong;
    private Method sysPropGet;

    private SystemPropertiesUtil() {
        // While the holder is initialising, instance is still null, so the first construction
        // passes; any later construction, such as by reflection, throws.
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
        initMethod();
    }

    private void initMethod() {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method[] methods = clazz.getMethods();
            for (Method method : methods) {
                String methodName = method.getName();
                // Methods are matched by name and by two parameters, the number that invoke
                // passes.
                if (method.getParameterTypes().length != 2) {
                    continue;
                }
                if (methodName.equals("getLong")) {
                    sysPropGetLong = method;
                } else if (methodName.equals("get")) {
                    sysPropGet = method;
                }
            }
        } catch (ClassNotFoundException cnfe) {

        }
    }

    public static long getLong(String name, long def) {
        try {
            if (null != InstanceHolder.instance.sysPropGetLong) {
                // The null first argument marks a static call, and the returned Long is unboxed
                // into the result.
                return (Long) InstanceHolder.instance.sysPropGetLong.invoke(null, name, def);
            }
        } catch (Throwable ex) {

        }
        return def;
    }

    public static String get(String name, String def) {
        try {
            if (null != InstanceHolder.instance.sysPropGet) {
                // A null return makes toString throw, which the catch turns into def.
                return InstanceHolder.instance.sysPropGet.invoke(null, name, def).toString();
            }
        } catch (Throwable ex) {

        }
        return def;
    }

    private static class InstanceHolder {
        private static SystemPropertiesUtil instance = new SystemPropertiesUtil();
    }
}
