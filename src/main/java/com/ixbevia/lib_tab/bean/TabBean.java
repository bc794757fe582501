package com.ixbevia.lib_tab.bean;

import java.io.Serializable;

/**
 * Description:
 * 底部导航tab数据
 * A tab with a url is shown as a web page; a tab without one is a native page picked by its id.
 * Remote icons take priority; the default icon resources are used when the icon urls are empty.
 */
public class TabBean implements Serializable {
    //tab标识，如 appear、chat、fetter
    private String id;
    /**
     * Label shown under the tab icon.
     */
    private String title;
    //未选中图标
    private String icon;
    //选中图标
    private String activeIcon;
    //网页tab的链接，原生tab为空
    private String url;
    /**
     * Drawable resource id shown when icon is empty; 0 when never set, since that is the int
     * default.
     */
    private int defaultIcon;
    /**
     * Drawable resource id shown when activeIcon is empty; 0 when never set.
     */
    private int defaultActiveIcon;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public void setActiveIcon(String activeIcon) {
        this.activeIcon = activeIcon;
    }

    public String getUrl() {
        return url;
    }

    /**
     * A non-empty url makes this a web tab; leave it empty for a native tab picked by id.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public int getDefaultIcon() {
        return defaultIcon;
    }

    public void setDefaultIcon(int defaultIcon) {
        this.defaultIcon = defaultIcon;
    }

    public int getDefaultActiveIcon() {
        return defaultActiveIcon;
    }

    public void setDefaultActiveIcon(int defaultActiveIcon) {
        this.defaultActiveIcon = defaultActiveIcon;
    }
}
