/*
 * Holds settings loaded from a properties file in the app's assets and answers two lookups from
 * them, falling back to 0 and false until a file with those keys is loaded. It is a lazy holder
 * singleton, so every caller shares the one Properties object that loadPropertiesFormAssets
 * replaces.
 */
package xyz.calretra.common.v2.dev.info;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import xyz.calretra.common.v2.tool.io.IOUtils;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class PropertiesUtils {
    private static final String LOG_LEVEL = "logLevel";

    private static final String DEBUG_MODEL = "debugModel";

    private Properties properties;

    /**
     * 读assets目录下的文件
     */
    public void loadPropertiesFormAssets(Context context, String pathName) {
        if (context == null || TextUtils.isEmpty(pathName)) {
            return;
        }

        InputStream is = null;
        try {
            is = context.getAssets().open(pathName);
            // The new Properties is created only after the asset opened, so a missing file keeps
            // whatever was loaded before, while a read error partway leaves the partly filled new
            // object in place.
            properties = new Properties();
            properties.load(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                IOUtils.closeQuietly(is);
            }
        }
    }

    /**
     * 获取日志级别
     */
    public int getLogLevel() {
        if (properties != null && properties.containsKey(LOG_LEVEL)) {
            String logLevel = properties.getProperty(LOG_LEVEL, "0");
            return StringUtil.parseInt(logLevel);
        }
        return 0;
    }

    /**
     * 判断是否为测试模式 true-是
     */
    public boolean isDebugModel() {
        if (properties != null && properties.containsKey(DEBUG_MODEL)) {
            String debugModel = properties.getProperty(DEBUG_MODEL, "false");
            // The match is exact and case-sensitive: "true" turns it on, while "TRUE" or "1" do
            // not.
            return "true".equals(debugModel);
        }
        return false;
    }

    public static PropertiesUtils getInstance() {
        return InstanceHolder.instance;
    }

    private PropertiesUtils() {
        if (InstanceHolder.instance != null) {
            throw new RuntimeException("Singleton ...");
        }
    }

    private static class InstanceHolder {
        private static PropertiesUtils instance = new PropertiesUtils();
    }
}
