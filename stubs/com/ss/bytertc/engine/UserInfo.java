/* Stand-in for ByteRTC (com.ss.bytertc): user id bean. */
package com.ss.bytertc.engine;

public class UserInfo {

    private final String uid;
    private final String extraInfo;

    public UserInfo(String uid, String extraInfo) {
        this.uid = uid;
        this.extraInfo = extraInfo;
    }

    public String getUid() {
        return uid;
    }

    public String getExtraInfo() {
        return extraInfo;
    }
}
