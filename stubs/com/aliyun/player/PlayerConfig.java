/* Stand-in for the Aliyun Player SDK (com.aliyun.player): player settings holder. */
package com.aliyun.player;

public class PlayerConfig {
    public int mNetworkTimeout = 15000;
    public int mNetworkRetryCount = 2;
    public String mReferrer;
}
