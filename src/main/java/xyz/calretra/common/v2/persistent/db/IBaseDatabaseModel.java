/*
 * Maps a model's DataBaseNode fields to database rows and back by reflection. getMapStruct turns
 * each non-null annotated field into a Base64 column value, getContentValuesStruct wraps that map
 * in ContentValues for writing, and parseFromDb reverses the encoding from a Cursor. getColumns
 * lists the same column names for queries. The row id travels separately in primaryID, read from
 * the "id" column rather than from an annotated field.
 */
package xyz.calretra.common.v2.persistent.db;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import xyz.calretra.common.v2.encrypt.impl.Base64Util;
import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.model.annotation.DataBaseNode;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

public class IBaseDatabaseModel implements IDatabaseModel {

    /**
     * Column names cached by getColumns on first use.
     */
    private String[] columns;

    protected long primaryID;

    @Override
    public ContentValues getContentValuesStruct() {
        Map<String, String> mapStruct = this.getMapStruct();
        // An empty map, as when no annotated field has a value, gives null rather than empty
        // ContentValues.
        if (mapStruct != null && !mapStruct.isEmpty()) {
            ContentValues cv = new ContentValues();
            Set<Map.Entry<String, String>> entries = mapStruct.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String key = entry.getKey();
                String value = entry.getValue();
                if (value != null) {
                    // Every column is put as a String, so fields that held numbers are stored as
                    // text too.
                    cv.put(key, value);
                }
            }
            return cv;
        }
        return null;
    }


    @Override
    public Map<String, String> getMapStruct() {
        Map<String, String> params = new HashMap<>();
        // A class with no annotated fields gives an empty map, not null.
        List<Field> fields = ReflectUtil.getAllFields(getClass());
        if (!fields.isEmpty()) {
            for (Field field : fields) {
                if (field.isAnnotationPresent(DataBaseNode.class)) {
                    field.setAccessible(true);
                    DataBaseNode annotation = field.getAnnotation(DataBaseNode.class);
                    if (annotation != null) {
                        String column = annotation.column();
                        try {
                            Object o = field.get(this);
                            // Null fields are left out, so their column is missing from the map
                            // rather than stored as null.
                            if (o != null) {
                                // Every column is stored Base64-encoded text of toString, so
                                // parseFromDb must decode it and convert it to the field's type.
                                String encode = Base64Util.encodeToString(o.toString());
                                params.put(column, encode);
                            }
                        } catch (IllegalAccessException e) {
                            SDKLog.stack(e);
                        }
                    }
                }
            }
        }
        return params;
    }

    @Override
    public void parseFromDb(Cursor cursor) {
        if (cursor == null) return;

        // A missing "id" column leaves primaryID unchanged, and a missing annotated column
        // likewise leaves its field unchanged.
        int primary = cursor.getColumnIndex("id");
        if (primary != -1) {
            setPrimaryID(cursor.getLong(primary));
        }
        // Inherited fields are read back too, as getMapStruct writes them.
        List<Field> fields = ReflectUtil.getAllFields(getClass());
        for (Field field : fields) {
            if (field.isAnnotationPresent(DataBaseNode.class)) {
                field.setAccessible(true);
                DataBaseNode annotation = field.getAnnotation(DataBaseNode.class);
                if (annotation != null) {
                    String column = annotation.column();
                    int columnIndex = cursor.getColumnIndex(column);
                    if (columnIndex != -1) {
                        try {
                            // Only IllegalAccessException is caught here, so anything the decoding
                            // or conversion throws passes on to the caller.
                            String string = cursor.getString(columnIndex);
                            String s = Base64Util.decodeToString(string);
                            // The text is turned back into the field's own type, as getMapStruct
                            // wrote it with toString.
                            field.set(this, ReflectUtil.getBasicValue(field.getType(), s));
                        } catch (IllegalAccessException e) {
                            SDKLog.stack(e);
                        }
                    }
                }
            }
        }
    }

    @Override
    public long getPrimaryID() {
        return primaryID;
    }

    @Override
    public void setPrimaryID(long id) {
        this.primaryID = id;
    }

    @Override
    public String[] getColumns() {
        // The names are computed once and then reused; when getAllColumns returns null, the lookup
        // repeats on every call.
        if (columns == null || columns.length == 0) {
            columns = getAllColumns();
        }
        return columns;
    }


    private String[] getAllColumns() {
        // Columns come in the order ReflectUtil.getAllFields returns fields, the same walk that
        // getMapStruct and parseFromDb use, so all three cover the same set.
        List<Field> fields = ReflectUtil.getAllFields(getClass());
        if (!fields.isEmpty()) {
            List<String> cList = new ArrayList<>();
            for (Field field : fields) {
                if (field.isAnnotationPresent(DataBaseNode.class)) {
                    field.setAccessible(true);
                    DataBaseNode annotation = field.getAnnotation(DataBaseNode.class);
                    if (annotation != null) {
                        String column = annotation.column();
                        cList.add(column);
                    }
                }
            }
            if (!cList.isEmpty()) {
                return cList.toArray(new String[]{});
            }
        }
        // Null means the class has no annotated fields.
        return null;
    }
}
