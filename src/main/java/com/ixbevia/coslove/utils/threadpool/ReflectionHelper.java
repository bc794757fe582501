/*
 * Reads a field, by name, that is declared on an object's runtime class, bypassing access checks.
 * It logs the error and returns null when the field is missing or cannot be read.
 */
package com.ixbevia.coslove.utils.threadpool;

import android.util.Log;

import java.lang.reflect.Field;

public final class ReflectionHelper {
    public static Object getFieldValue(Object instance, String fieldName) {
        Class<?> instanceClass = instance.getClass();
        Object value = null;
        try {
            // getDeclaredField searches only the runtime class itself, so inherited fields are not
            // found and give null.
            Field field = instanceClass.getDeclaredField(fieldName);
            field.setAccessible(true);
            value = field.get(instance);
        }
        catch(NoSuchFieldException ignored) {
            Log.e("ReflectionHelper", "Empty Catch on getFieldValue", ignored);
        }
        catch(Exception ignored) {
            Log.e("ReflectionHelper", "Empty Catch on getFieldValue", ignored);
        }
        return value;
    }
}
