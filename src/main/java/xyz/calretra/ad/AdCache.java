/*
 * Keeps ad responses in two tiers. The first is a concurrent map holding at most one response per
 * space, which is removed when it is read. The second is a database built by the base helper from
 * the context and key, where each saved response becomes a row with its JSON content and store
 * time. Rows are found by app and space, and stay until releaseDbModel deletes them, so callers
 * pair queryDbModel with releaseDbModel.
 */
package xyz.calretra.ad;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import xyz.calretra.ad.model.impl.db.AdvertisingDBModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.AdResponseModel;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

/**
 * Ad responses kept for later use: the latest one of each space in memory, and every stored one
 * in the database until it is used.
 */
public class AdCache {

    private final Map<String, AdResponseModel> memory = new ConcurrentHashMap<>();
    private final CacheDbHelper dbHelper;

    AdCache(Context context, String apiKey) {
        this.dbHelper = new CacheDbHelper(context, apiKey);
    }

    public void putMemoryResponse(String spaceId, AdResponseModel response) {
        if (spaceId != null && response != null) {
            // A second put for the same space replaces the earlier response.
            memory.put(spaceId, response);
        }
    }

    /**
     * Takes the space's response out of memory, so it is used once.
     */
    public AdResponseModel getMemoryResponse(String spaceId) {
        // remove both returns and clears the entry, so a second call for the same space returns
        // null until the next put.
        return spaceId != null ? memory.remove(spaceId) : null;
    }

    public void saveDbResponse(String appId, String spaceId, AdResponseModel response) {
        if (response == null) {
            return;
        }
        AdvertisingDBModel model = new AdvertisingDBModel();
        model.setAppId(appId);
        model.setSpaceId(spaceId);
        model.setContent(response.toJsonString());
        // The store time decides the row order that queryDbModel relies on.
        model.setStoreTime(System.currentTimeMillis());
        dbHelper.insert(model);
    }

    /**
     * The most recently stored response of the space, or null.
     */
    public AdvertisingDBModel queryDbModel(String appId, String spaceId) {
        // Loads every row sorted oldest first and filters them in memory. The loop keeps
        // overwriting found, so the last match is the newest. Example: rows stored at 100, 200 and
        // 300 for one space return the row from 300.
        List<AdvertisingDBModel> rows = dbHelper.query(AdvertisingDBModel.class,
                dbHelper.getOrderByAsc(AdvertisingDBModel.COLUMN_STORE_TIME));
        AdvertisingDBModel found = null;
        if (rows != null) {
            for (AdvertisingDBModel row : rows) {
                if (equal(appId, row.getAppId()) && equal(spaceId, row.getSpaceId())) {
                    found = row;
                }
            }
        }
        return found;
    }

    /**
     * Removes a stored response once it has been used.
     */
    public void releaseDbModel(AdvertisingDBModel model) {
        if (model != null) {
            dbHelper.deleteInPrimaryKey(AdvertisingDBModel.class, new long[]{model.getPrimaryID()});
        }
    }

    private static boolean equal(String a, String b) {
        // A null expected value also matches an empty stored value, so a null query finds rows
        // saved with an empty id. A non-null value needs an exact match.
        return a == null ? b == null || b.isEmpty() : a.equals(b);
    }

    private static final class CacheDbHelper extends IBaseDbHelper {

        private CacheDbHelper(Context context, String apiKey) {
            super(context, apiKey);
        }

        @Override
        protected String createDBNameWithoutSuffix() {
            return "AdCache";
        }

        @Override
        protected List<Class<? extends IDatabaseModel>> acceptTable() {
            List<Class<? extends IDatabaseModel>> tables = new ArrayList<>();
            // The only table class this helper is given.
            tables.add(AdvertisingDBModel.class);
            return tables;
        }
    }
}
