package com.ixbevia.lib.common.bean;

import java.io.Serializable;

/**
 * An installed app as listed by PackageUtils.getInstallAppList.
 */
public class AppBean implements Serializable {

    /**
     * A fixed value keeps stored forms readable as long as the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    public String appName;
    public String packageName;
    public String versionName;
    public long versionCode;
}
