/*
 * Contract for a model kept as a database row: its column list, its ContentValues and map forms,
 * Cursor parsing, and a long primary ID.
 */
package xyz.calretra.common.v2.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Map;

/**
 * Des: 数据库表映射
 */
public interface IDatabaseModel {

    ContentValues getContentValuesStruct();

    Map<String, String> getMapStruct();

    void parseFromDb(Cursor cursor);

    long getPrimaryID();

    void setPrimaryID(long id);

    String[] getColumns();
}
