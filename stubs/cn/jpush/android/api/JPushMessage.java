/* Stand-in for the JPush SDK (cn.jpush.android): alias/tag operation result bean; with no push service none is ever delivered. */
package cn.jpush.android.api;

public class JPushMessage {
    public String alias;
    public int errorCode;
    public int sequence;

    @Override
    public String toString() {
        return "JPushMessage{alias=" + alias + ", errorCode=" + errorCode + ", sequence=" + sequence + "}";
    }
}
