package com.ixbevia.coslove.update.dynamicswitch;

import java.io.Serializable;
import java.util.List;

/**
 * Response holding several switch configs alongside the status the server returned with them.
 */
public class SwitchsResposeBean implements Serializable {

    private int status;
    /**
     * Stays null unless set, for example when the response carries no config list.
     */
    private List<SwitchResposeBean.ConfigBean> config;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<SwitchResposeBean.ConfigBean> getConfig() {
        return config;
    }

    public void setConfig(List<SwitchResposeBean.ConfigBean> config) {
        this.config = config;
    }
}
