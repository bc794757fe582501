/*
 * Creates and versions the local SQLite file "sls.db" that queues SLS events, taking the table
 * schema from SlsEntity.createTableString.
 */
package com.ixbevia.lib.sls;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixbevia.lib.sls.info.SlsEntity;

public class SlsDBHelper extends SQLiteOpenHelper {
    static final String DB_NAME = "sls.db";
    private static final int DB_VERSION = 1;
    public static final String TABLE_NAME = "sls";

    SlsDBHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String crateTable = SlsEntity.createTableString();
        db.execSQL(crateTable);
    }

    /**
     * Any version bump drops the table named by TABLE_NAME and recreates it, so queued events are
     * lost; errors are swallowed, leaving the database as the failed statement left it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
            onCreate(db);
        } catch (Exception e) {

        }
    }

}
