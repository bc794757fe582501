/*
 * Serializable holders for switch configs. ConfigBean is one server entry, found by switchCode
 * plus switchId, and its switchStatus is the value the cache lookups return. SwitchResposeBean
 * pairs a status with one ConfigBean.
 */
package com.ixbevia.coslove.update.dynamicswitch;

import java.io.Serializable;

/**
 * getBatchDynamicConfigByCodeAndId serializes a list of these into its JSON configs parameter, so
 * these fields shape that query.
 */
public class SwitchResposeBean implements Serializable {

    private int status;
    private ConfigBean config;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ConfigBean getConfig() {
        return config;
    }

    public void setConfig(ConfigBean config) {
        this.config = config;
    }

    @Override
    public String toString() {
        return "SwitchResposeBean{" +
                "status=" + status +
                ", config=" + config +
                '}';
    }

    /**
     * One switch entry: getCacheConfig matches on switchCode together with switchId, and
     * getCacheConfigList on switchCode alone, so one code can have several entries.
     */
    public static class ConfigBean implements Serializable{

        private String switchCode;
        /**
         * The result of a lookup; because getCacheConfig uses -1 to mean no match, a stored -1
         * reads as missing.
         */
        private int switchStatus;
        /**
         * Compared as an int with the caller's id in getCacheConfig, while getNetConfigByCodeAndId
         * sends its id as a String.
         */
        private int switchId;
        private String createTime;
        private String updateTime;
        private String endPointVersion;
        private String endPointType;
        private String extraInfo;

        public String getSwitchCode() {
            return switchCode;
        }

        public void setSwitchCode(String switchCode) {
            this.switchCode = switchCode;
        }

        public int getSwitchStatus() {
            return switchStatus;
        }

        public void setSwitchStatus(int switchStatus) {
            this.switchStatus = switchStatus;
        }

        public int getSwitchId() {
            return switchId;
        }

        public void setSwitchId(int switchId) {
            this.switchId = switchId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getEndPointVersion() {
            return endPointVersion;
        }

        public void setEndPointVersion(String endPointVersion) {
            this.endPointVersion = endPointVersion;
        }

        public String getEndPointType() {
            return endPointType;
        }

        public void setEndPointType(String endPointType) {
            this.endPointType = endPointType;
        }

        public String getExtraInfo() {
            return extraInfo;
        }

        public void setExtraInfo(String extraInfo) {
            this.extraInfo = extraInfo;
        }

        @Override
        public String toString() {
            return "ConfigBean{" +
                    "switchCode='" + switchCode + '\'' +
                    ", switchStatus=" + switchStatus +
                    ", switchId=" + switchId +
                    ", createTime='" + createTime + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", endPointVersion='" + endPointVersion + '\'' +
                    ", endPointType='" + endPointType + '\'' +
                    ", extraInfo='" + extraInfo + '\'' +
                    '}';
        }
    }
}
