/*
 * Holds one pending analytics upload as a database row: the target URL, the rendered payload, the
 * encryption pattern, the owning key and the time it was stored. DataBaseNode maps each field to
 * the column named by the constants, and the analyser also uses those constants in its delete and
 * order-by queries.
 */
package xyz.calretra.common.v2.analyse.model.impl;

import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class HistoryDbModel extends IBaseDatabaseModel {

    /**
     * These column names are shared by the annotations and by the queries in EventAnalyserImpl, so
     * renaming one changes both the schema and those queries.
     */
    public static final String COLUMN_REPORT_URL = "reportUrl";
    public static final String COLUMN_MACROS = "macros";
    public static final String COLUMN_ACCEPT_ENCRYPT = "acceptEncrypt";
    public static final String COLUMN_STORE_TIME = "storeTime";
    public static final String COLUMN_API_KEY = "apiKey";
    /** 上报地址 */
    @DataBaseNode(column = COLUMN_REPORT_URL)
    private String url = ""; //上报地址

    @DataBaseNode(column = HistoryDbModel.COLUMN_MACROS)
    private String macros = ""; // 上报内容

    /**
     * The store time is kept as text. The getter and setter convert it to and from epoch
     * milliseconds.
     */
    @DataBaseNode(column = HistoryDbModel.COLUMN_STORE_TIME)
    private String storeTime = "";

    @DataBaseNode(column = HistoryDbModel.COLUMN_API_KEY)
    private String apiKey = "";

    /**
     * Unlike the other columns this one has no empty-string default, so it stays null until
     * setEncrypt is called.
     */
    @DataBaseNode(column = HistoryDbModel.COLUMN_ACCEPT_ENCRYPT)
    private String encrypt;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMacros() {
        return macros;
    }

    public void setMacros(String macros) {
        this.macros = macros;
    }

    public long getStoreTime() {
        return StringUtil.parseLong(storeTime);
    }

    /**
     * The long is stored as its decimal text, so 1500 becomes "1500", and getStoreTime parses it
     * back.
     */
    public void setStoreTime(long storeTime) {
        this.storeTime = "" + storeTime;
    }

    public String getApiKey() {
        return apiKey;
    }

    public void setApiKey(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getEncrypt() {
        return encrypt;
    }

    public void setEncrypt(String encrypt) {
        this.encrypt = encrypt;
    }
}
