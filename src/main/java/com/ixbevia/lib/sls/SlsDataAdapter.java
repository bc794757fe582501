/*
 * Wraps the SLS SQLite table with the insert, query, delete and update calls SlsMessages makes
 * while locking on this adapter. Insert checks the database file size first and, when over the
 * limit, evicts up to ten rows before writing. Delete reports rows remaining, which the upload
 * loop uses to decide when to stop. Errors inside the try blocks become false, -1 or an empty
 * list.
 */
package com.ixbevia.lib.sls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixbevia.lib.sls.info.SlsEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class SlsDataAdapter {
    private final SQLiteDatabase mDatabase;
    private final File mDatabaseFile;

    /**
     * Opens, creating if needed, a writable database during construction, so that disk work
     * happens on whichever thread builds the adapter.
     */
    SlsDataAdapter(Context context) {
        final SlsDBHelper slsDBHelper = new SlsDBHelper(context);
        mDatabase = slsDBHelper.getWritableDatabase();
        mDatabaseFile = context.getDatabasePath(SlsDBHelper.DB_NAME);
    }

    /**
     * True when the file is absent, or when the larger of free space and SlsManager's cap is at
     * least the file size; with a 30 MB cap and 2 GB free it stays true until the file passes 2
     * GB.
     */
    private boolean belowMemThreshold() {
        if (mDatabaseFile.exists()) {
            return Math.max(mDatabaseFile.getUsableSpace(), SlsManager.getInstance().getMaxCacheSize()) >= mDatabaseFile.length();
        }
        return true;
    }

    boolean insert(SlsEntity bean) {
        try {
            if (!belowMemThreshold()) {
                // No order is given, so SQLite decides which ten rows are removed.
                final List<SlsEntity> slsEntities = query(null, null, null, null, null, null, "10");
                if (slsEntities.isEmpty()) return false;

                for (SlsEntity entity : slsEntities) {
                    final String id = entity.getId();
                    SlsLog.e("SlsDataAdapter", "\u65e0\u7a7a\u95f4\uff0c\u5220\u9664\u6570\u636e:" + id);
                    final int delete = delete(id);
                    // delete returns rows remaining, so the insert is abandoned on an error (-1)
                    // or once eviction empties the table (0).
                    if (delete <= 0) {
                        return false;
                    }
                }
            }

            mDatabase.beginTransaction();
            final ContentValues contentValues = SlsEntity.getContentValues(bean);
            mDatabase.insert(SlsDBHelper.TABLE_NAME, null, contentValues);
            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            // Checked because an exception during eviction leaves no transaction open, and ending
            // one never begun would throw.
            if (mDatabase.inTransaction()) {
                mDatabase.endTransaction();
            }
        }
        return true;
    }

    /**
     * An error stops the scan and returns whatever rows were parsed so far, possibly none.
     */
    List<SlsEntity> query(String[] columns, String selection, String[] selectionArgs, String groupBy, String having, String orderBy, String limit) {
        final List<SlsEntity> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(SlsDBHelper.TABLE_NAME, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
            while (!cursor.isClosed() && cursor.moveToNext()) {
                final SlsEntity slsEntity = SlsEntity.parseCursorToBean(cursor);
                datas.add(slsEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return datas;
    }

    List<SlsEntity> queryOne() {
        final List<SlsEntity> datas = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = mDatabase.query(SlsDBHelper.TABLE_NAME, null, null, null, null, null, null, "1");
            while (!cursor.isClosed() && cursor.moveToNext()) {
                final SlsEntity slsEntity = SlsEntity.parseCursorToBean(cursor);
                datas.add(slsEntity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return datas;
    }

    /**
     * Returns -1 for an empty id or on error, otherwise the rows left afterwards: with 3 rows,
     * removing one gives 2, and an unknown id still gives 3.
     */
    int delete(String id) {
        if (TextUtils.isEmpty(id)) {
            return -1;
        }
        Cursor cursor = null;
        try {
            mDatabase.delete(SlsDBHelper.TABLE_NAME, "id=?", new String[]{id});
            cursor = mDatabase.query(SlsDBHelper.TABLE_NAME, null, null, null, null, null, null, null);
            return cursor.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return -1;
    }

    /**
     * Overwrites the row with the entity's id and returns true even if no row matched.
     */
    boolean update(SlsEntity entity) {
        try {
            mDatabase.beginTransaction();

            final ContentValues contentValues = SlsEntity.getContentValues(entity);
            mDatabase.update(SlsDBHelper.TABLE_NAME, contentValues, "id=?", new String[]{entity.getId()});

            mDatabase.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            mDatabase.endTransaction();
        }
        return true;
    }
}
