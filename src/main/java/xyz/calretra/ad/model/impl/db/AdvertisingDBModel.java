/*
 * Maps one cached ad response to a database row through DataBaseNode column annotations, using the
 * public column names so that queries can refer to the same strings. Every column is text and
 * starts as an empty string, so an unset field holds empty text rather than null.
 */
package xyz.calretra.ad.model.impl.db;

import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.persistent.db.IBaseDatabaseModel;

/**
 * Row of the ad cache table: the response text of one space, with the time it was stored.
 */
public class AdvertisingDBModel extends IBaseDatabaseModel {

    public static final String COLUMN_APP_ID = "appId";
    public static final String COLUMN_SPACE_ID = "spaceId";
    public static final String COLUMN_CONTENT = "content";
    public static final String COLUMN_STORE_TIME = "storeTime";

    @DataBaseNode(column = COLUMN_APP_ID)
    private String appId = "";

    @DataBaseNode(column = COLUMN_SPACE_ID)
    private String spaceId = "";

    @DataBaseNode(column = COLUMN_CONTENT)
    private String content = "";

    @DataBaseNode(column = COLUMN_STORE_TIME)
    private String storeTime = "";

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getSpaceId() {
        return spaceId;
    }

    public void setSpaceId(String spaceId) {
        this.spaceId = spaceId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The time is kept as its decimal text, so 1500 becomes "1500"; this class has no getter for
     * it.
     */
    public void setStoreTime(long storeTime) {
        this.storeTime = "" + storeTime;
    }

    public long getPrimaryID() {
        return primaryID;
    }
}
