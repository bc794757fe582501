/*
 * Extends TabBean with one extra string, badgeIcon, exposed through a getter and setter.
 */
package com.ixbevia.coslove.bean;

import com.ixbevia.lib_tab.bean.TabBean;

public class MainTabBean extends TabBean {
    private String badgeIcon;

    public String getBadgeIcon() {
        return badgeIcon;
    }

    public void setBadgeIcon(String badgeIcon) {
        this.badgeIcon = badgeIcon;
    }
}
