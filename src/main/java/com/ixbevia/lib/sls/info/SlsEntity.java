/*
 * One row of the local "sls" SQLite table that queues log data for upload. It is converted into
 * ContentValues for writes and rebuilt from a Cursor row for reads, using the same column-name
 * constants in both directions. Status and count track where each row is in the upload cycle.
 */
package com.ixbevia.lib.sls.info;

import android.content.ContentValues;
import android.database.Cursor;

import java.io.Serializable;

public class SlsEntity implements Serializable {
    public static final String ID = "id";
    static final String FLUSHTIME = "flushTime"; //时间戳
    static final String STATUS = "status"; //状态
    static final String DATA = "data"; //sls数据
    static final String COUNT = "count"; //上传次数
    /**
     * Only these three status values are defined: 0 default, 1 uploading, 2 failed.
     */
    static final int STATUS_DEFAULT = 0; //默认状态
    static final int STATUS_UPLOADING = 1; //上传中
    static final int STATUS_FAIL = 2; //上传失败
    private String id; // id
    private long flushTime; //时间戳
    private int status; //状态
    private String data; //sls数据
    private int count;//上传次数

    /**
     * The id joins the current milliseconds with the identity hash, so two entities made in the
     * same millisecond still usually get different ids.
     */
    public SlsEntity() {
        setId(String.valueOf(System.currentTimeMillis()) + hashCode());
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public long getFlushTime() {
        return flushTime;
    }

    public void setFlushTime(long flushTime) {
        this.flushTime = flushTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * The id column is plain TEXT with no key or unique constraint, so duplicate ids are not
     * rejected by the table. IF NOT EXISTS makes repeated calls harmless.
     */
    public static String createTableString() {
        String string = "CREATE TABLE IF NOT EXISTS sls(" +
                ID + " TEXT," +
                FLUSHTIME + " INTEGER," +
                STATUS + " INTEGER," +
                COUNT + " INTEGER," +
                DATA + " LONGTEXT" +
                ")";

        return string;
    }

    /**
     * Keys match the column names from createTableString, so the result can be passed straight to
     * an insert or update on the "sls" table.
     */
    public static ContentValues getContentValues(SlsEntity entity) {
        ContentValues values = new ContentValues();
        values.put(ID, entity.getId());
        values.put(FLUSHTIME, entity.getFlushTime());
        values.put(STATUS, entity.getStatus());
        values.put(COUNT, entity.getCount());
        values.put(DATA, entity.getData());
        return values;
    }

    /**
     * The cursor must already be positioned on a row. The id generated by the constructor is
     * overwritten with the stored one.
     */
    public static SlsEntity parseCursorToBean(Cursor cursor) {
        SlsEntity entity = new SlsEntity();
        entity.setId(cursor.getString(cursor.getColumnIndex(ID)));
        entity.setFlushTime(cursor.getLong(cursor.getColumnIndex(FLUSHTIME)));
        entity.setStatus(cursor.getInt(cursor.getColumnIndex(STATUS)));
        entity.setCount(cursor.getInt(cursor.getColumnIndex(COUNT)));
        entity.setData(cursor.getString(cursor.getColumnIndex(DATA)));
        return entity;
    }
}
