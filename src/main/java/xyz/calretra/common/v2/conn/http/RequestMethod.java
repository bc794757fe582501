/*
 * Request kinds, each carrying a name string; for DOWNLOAD that name is not itself an HTTP verb.
 */
package xyz.calretra.common.v2.conn.http;

/**
 * DOWNLOAD 以 GET 发出，响应写入文件
 */
public enum RequestMethod {
    GET("GET"),
    POST("POST"),
    DOWNLOAD("DOWNLOAD");

    private final String mMethodName;

    RequestMethod(String methodName) {
        mMethodName = methodName;
    }

    public String getMethodName() {
        return mMethodName;
    }
}
