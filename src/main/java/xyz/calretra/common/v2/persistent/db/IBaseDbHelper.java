/*
 * Stores IDatabaseModel objects in SQLite. The SQLiteOpenHelper is made on first use and creates
 * one table per class from acceptTable, with columns taken from a throwaway instance's getColumns.
 * insert writes the model's own ContentValues, and query rebuilds models through the no-argument
 * constructor and parseFromDb. deleteLessThenWhere compares decoded values in Java, then deletes
 * the matching ids through deleteInPrimaryKey in chunks. The public operations are synchronized on
 * the helper, and failures are logged and turned into -1, 0 or an empty or partial list.
 */
package xyz.calretra.common.v2.persistent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.encrypt.impl.MD5Util;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.model.IDatabaseModel;

/**
 * 数据库帮助类：每个key一个数据库文件，acceptTable中的每个model类一张表，表名为类名，
 * 主键列为 id，其余列为model的DataBaseNode列（按Base64文本存储）
 */
public abstract class IBaseDbHelper implements IBaseDBOperator {

    private static final String TAG = "IBaseDbHelper";
    private static final int DB_VERSION = 1;
    private static final String DB_SUFFIX = ".db";
    private static final String COLUMN_PRIMARY = "id";
    /**
     * Caps the ? placeholders per DELETE statement; SQLite rejects statements with more bound
     * parameters than its limit, which is 999 in many builds.
     */
    private static final int MAX_SQL_ARGS = 999;

    private final Context mContext;
    private final String mApiKey;
    private SQLiteOpenHelper mOpenHelper;

    public IBaseDbHelper(Context context, String apiKey) {
        // Keeps the application context, so the helper never holds on to an Activity.
        mContext = context.getApplicationContext();
        mApiKey = apiKey;
    }

    /**
     * The file is opened on first use, after the subclass is built, so its name can come from
     * createDBNameWithoutSuffix; for example "Logger" and key "k" give Logger_md5(k).db.
     */
    private synchronized SQLiteOpenHelper getOpenHelper() {
        if (mOpenHelper == null) {
            String name = createDBNameWithoutSuffix() + "_" + MD5Util.md5(mApiKey) + DB_SUFFIX;
            mOpenHelper = new SQLiteOpenHelper(mContext, name, null, DB_VERSION) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    createTables(db);
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    // An upgrade drops every table and recreates it, so all stored rows are lost;
                    // with DB_VERSION fixed at 1, this runs only once the constant is raised.
                    dropTables(db);
                    createTables(db);
                }
            };
        }
        return mOpenHelper;
    }

    private SQLiteDatabase getWritableDatabase() {
        return getOpenHelper().getWritableDatabase();
    }

    private SQLiteDatabase getReadableDatabase() {
        return getOpenHelper().getReadableDatabase();
    }

    /**
     * 数据库名称（不含后缀）
     */
    protected abstract String createDBNameWithoutSuffix();

    /**
     * 数据库中的表
     */
    protected abstract List<Class<? extends IDatabaseModel>> acceptTable();

    private void createTables(SQLiteDatabase db) {
        List<Class<? extends IDatabaseModel>> tables = acceptTable();
        if (tables == null) {
            return;
        }
        for (Class<? extends IDatabaseModel> table : tables) {
            // The instance only supplies column names. A class without a public no-argument
            // constructor gets no table, and later inserts into it return -1.
            IDatabaseModel model = newModel(table);
            if (model == null) {
                continue;
            }
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(tableName(table))
                    .append(" (").append(COLUMN_PRIMARY).append(" INTEGER PRIMARY KEY AUTOINCREMENT");
            String[] columns = model.getColumns();
            if (columns != null) {
                for (String column : columns) {
                    sql.append(", ").append(column).append(" TEXT");
                }
            }
            sql.append(")");
            db.execSQL(sql.toString());
        }
    }

    private void dropTables(SQLiteDatabase db) {
        List<Class<? extends IDatabaseModel>> tables = acceptTable();
        if (tables != null) {
            for (Class<? extends IDatabaseModel> table : tables) {
                db.execSQL("DROP TABLE IF EXISTS " + tableName(table));
            }
        }
    }

    @Override
    public synchronized long insert(IDatabaseModel model) {
        if (model == null) {
            return -1;
        }
        ContentValues values = model.getContentValuesStruct();
        if (values == null) {
            values = new ContentValues();
        }
        try {
            // Returns the new row id, or -1 when the insert fails.
            return getWritableDatabase().insert(tableName(model.getClass()), null, values);
        } catch (Exception e) {
            SDKLog.stack(e);
        }
        return -1;
    }

    /**
     * 列按Base64存储，不能在SQL中比较，读出解码后比较：两边都是数字时按数值，否则按字符串
     */
    @Override
    public synchronized int deleteLessThenWhere(Class<? extends IDatabaseModel> table, String column, String value) {
        List<Long> deleteIDs = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getReadableDatabase().query(tableName(table), new String[]{COLUMN_PRIMARY, column}, null, null, null, null, null);
            while (cursor.moveToNext()) {
                // Null cells are never deleted.
                String stored = cursor.isNull(1) ? null : Base64Util.decodeToString(cursor.getString(1));
                if (stored != null && lessThan(stored, value)) {
                    deleteIDs.add(cursor.getLong(0));
                }
            }
        } catch (Exception e) {
            // A read failure still deletes the ids collected before it.
            SDKLog.stack(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        long[] ids = new long[deleteIDs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = deleteIDs.get(i);
        }
        return deleteInPrimaryKey(table, ids);
    }

    @Override
    public synchronized int deleteInPrimaryKey(Class<? extends IDatabaseModel> table, long[] primaryIDs) {
        if (primaryIDs == null || primaryIDs.length == 0) {
            return 0;
        }
        int deleted = 0;
        try {
            SQLiteDatabase db = getWritableDatabase();
            // Example: 2500 ids are deleted in three statements with 999, 999 and 502
            // placeholders.
            for (int start = 0; start < primaryIDs.length; start += MAX_SQL_ARGS) {
                int end = Math.min(primaryIDs.length, start + MAX_SQL_ARGS);
                StringBuilder where = new StringBuilder(COLUMN_PRIMARY).append(" IN (");
                String[] args = new String[end - start];
                for (int i = start; i < end; i++) {
                    where.append(i == start ? "?" : ",?");
                    args[i - start] = String.valueOf(primaryIDs[i]);
                }
                where.append(")");
                deleted += db.delete(tableName(table), where.toString(), args);
            }
        } catch (Exception e) {
            // There is no transaction: chunks deleted before a failure stay deleted and are
            // counted in the result.
            SDKLog.stack(e);
        }
        return deleted;
    }

    @Override
    public synchronized <T extends IDatabaseModel> List<T> query(Class<T> table, String orderBy) {
        List<T> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // A null column list reads all columns; orderBy goes into the SQL as given, for
            // example "time ASC" from getOrderByAsc.
            cursor = getReadableDatabase().query(tableName(table), null, null, null, null, null, orderBy);
            while (cursor.moveToNext()) {
                T model = newModel(table);
                if (model != null) {
                    model.parseFromDb(cursor);
                    result.add(model);
                }
            }
        } catch (Exception e) {
            // A failure part way through returns the models read so far.
            SDKLog.stack(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public String getOrderByAsc(String column) {
        return column + " ASC";
    }

    private static String tableName(Class<?> table) {
        // Classes with the same simple name in different packages map to the same table.
        return table.getSimpleName();
    }

    private static <T extends IDatabaseModel> T newModel(Class<T> table) {
        try {
            return table.newInstance();
        } catch (IllegalAccessException | InstantiationException e) {
            SDKLog.e(TAG, "no public empty constructor... " + table.getName());
        }
        return null;
    }

    private static boolean lessThan(String stored, String value) {
        try {
            // Example: "9" and "10" compare as numbers, so 9 < 10 and the row is deleted, whereas
            // as strings "9" would sort after "10". If either side is not a number, ordinary
            // string order decides.
            return Double.parseDouble(stored) < Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return stored.compareTo(value) < 0;
        }
    }
}
