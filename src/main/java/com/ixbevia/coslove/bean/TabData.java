/*
 * Serializable container for tab-bar settings: a list of MainTabBean tabs, a TabConfig, two plain
 * strings, a splash ad id and an ABTest group. Each value has a getter and setter that pass
 * references through unchanged.
 */
package com.ixbevia.coslove.bean;

import java.io.Serializable;
import java.util.List;

public class TabData implements Serializable {
    //是否是香蕉版本
    private String isBanana;
    //视频的资源地址
    private String fetterVideoUrl;
    private TabConfig tabConfig;
    private List<MainTabBean> tabs;
    private String splashAdId;
    private ABTest abTest;




    public String getFetterVideoUrl() {
        return fetterVideoUrl;
    }

    public void setFetterVideoUrl(String fetterVideoUrl) {
        this.fetterVideoUrl = fetterVideoUrl;
    }

    public String getIsBanana() {
        return isBanana;
    }

    public void setIsBanana(String isBanana) {
        this.isBanana = isBanana;
    }

    public TabConfig getTabConfig() {
        return tabConfig;
    }

    public void setTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this object; it
     * is null until setTabs or deserialization fills it.
     */
    public List<MainTabBean> getTabs() {
        return tabs;
    }

    public void setTabs(List<MainTabBean> tabs) {
        this.tabs = tabs;
    }

    public String getSplashAdId() {
        return splashAdId;
    }

    public void setSplashAdId(String splashAdId) {
        this.splashAdId = splashAdId;
    }

    public ABTest getAbTest() {
        return abTest;
    }

    public void setAbTest(ABTest abTest) {
        this.abTest = abTest;
    }

    /**
     * Serializable like its outer class, so the group held in abTest survives Java serialization
     * of TabData; its index is kept as a String.
     */
    public static class ABTest implements Serializable {
        private String index;

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }
    }
}
