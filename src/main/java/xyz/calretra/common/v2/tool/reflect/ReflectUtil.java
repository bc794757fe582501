/*
 * Reflection helpers for classifying types, listing fields, reading and writing field values and
 * creating instances. getAllFields adds the class's own fields and then walks the superclass chain
 * through a recursive helper. setFieldValue sends the incoming value through getBasicValue first,
 * so int, long, float, double and boolean fields, and their wrapper types, can be filled from
 * text. Access and instantiation failures are logged through SDKLog and end as null or a skipped
 * write.
 */
package xyz.calretra.common.v2.tool.reflect;

import android.text.TextUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.tool.str.StringUtil;

public class ReflectUtil
{
    private ReflectUtil()
    {

    }

    /**
     * 判断类型是否为基本数据类型
     *
     * @param clz 类型
     * @return 是否为基本数据类型
     */
    public static boolean isBasicType(Class<?> clz)
    {
        // String is final, so the assignability check accepts only String itself: int.class,
        // Integer.class and String.class give true, and Object.class gives false.
        return (clz.isPrimitive() || String.class.isAssignableFrom(clz)) || isWrapType(clz);
    }

    /**
     * 判断类型是否为包装类型
     *
     * @param clz 类型
     * @return 是否为包装类型
     */
    public static boolean isWrapType(Class<?> clz)
    {
        try
        {
            // Each wrapper class has a public static TYPE field holding its primitive class, so a
            // static read plus isPrimitive identifies wrappers. Void also qualifies, because
            // void.class counts as primitive. Any other class fails the lookup, the read or the
            // cast, and the catch returns false.
            return ((Class<?>) Objects.requireNonNull(clz.getField("TYPE").get(null))).isPrimitive();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * 获取类是否被引用
     *
     * @param className 类名称
     * @return 是否被引用
     */
    public static boolean hasSdk(String className)
    {
        boolean isSdkImported = false;
        try
        {
            // Only ClassNotFoundException is swallowed; forName also initializes the class, and
            // errors from that propagate.
            Class.forName(className);
            isSdkImported = true;
        }
        catch (ClassNotFoundException ignored)
        {
        }
        return isSdkImported;
    }

    /**
     * 获取声明的所有定义字段
     *
     * @param objClass 对象类
     * @return 字段列表
     */
    public static List<Field> getDeclaredFields(Class<?> objClass)
    {
        List<Field> fields = new ArrayList<>();
        Field[] declaredFields = objClass.getDeclaredFields();
        // The fields are copied into a new ArrayList so the caller can change the list; it
        // includes private and static fields but no inherited ones.
        Collections.addAll(fields, declaredFields);
        return fields;
    }

    /**
     * 获取所有的定义的字段
     *
     * @param objClass 对象类
     * @return 字段列表
     */
    public static List<Field> getAllFields(Class<?> objClass)
    {
        List<Field> fields = new ArrayList<>();
        Field[] declaredFields = objClass.getDeclaredFields();
        Collections.addAll(fields, declaredFields);

        // The class's own fields come first, then each ancestor's in turn up to Object; a field
        // name redeclared in a subclass appears once for each declaring class.
        fillSuperFields(fields, objClass);
        return fields;
    }

    /**
     * 获取父类声明字段
     *
     * @param fields   字段列表
     * @param subClass 子类
     */
    private static void fillSuperFields(List<Field> fields, Class<?> subClass)
    {
        Class<?> superClass = subClass.getSuperclass();
        if (superClass != null)
        {
            Field[] superFields = superClass.getDeclaredFields();
            // Recursion continues past ancestors that declare no fields, up to the root class.
            if (superFields.length > 0)
            {
                Collections.addAll(fields, superFields);
            }
            // Recursion stops when getSuperclass returns null: at Object, or at once for
            // interfaces and primitive types.
            fillSuperFields(fields, superClass);
        }
    }

    /**
     * 设置字段的值
     *
     * @param instance   实例
     * @param field      字段
     * @param basicValue 基本数据类型值
     */
    public static void setFieldValue(Object instance, Field field, Object basicValue)
    {
        try
        {
            int modifiers = field.getModifiers();

            if (!Modifier.isPublic(modifiers))
            {
                field.setAccessible(true);
            }

            Class<String> stringClass = String.class;

            Class<?> type = field.getType();
            if (stringClass.isAssignableFrom(type))
            {
                // basicValue must be non-null here, and also for the numeric branches of
                // getBasicValue, since toString is called on it directly.
                field.set(instance, basicValue.toString());
            }
            else
            {
                // For example, an int field given "42" receives StringUtil.parseInt("42"), unboxed
                // by Field.set. A value that still doesn't fit the field raises
                // IllegalArgumentException, which isn't caught.
                field.set(instance, getBasicValue(type, basicValue));
            }
        }
        catch (IllegalAccessException e)
        {
            SDKLog.stack(e);
        }
    }

    /**
     * 基本数据值的获取类型转化
     * @param tClass 目标类
     * @param value 值
     * @return 转化后目标类型的值
     */
    public static Object getBasicValue(Class<?> tClass, Object value)
    {
        // Checks run in order: int, float, boolean, double, long. For a primitive target,
        // isAssignableFrom matches only that exact class, and other targets such as short, char or
        // String get the value back unchanged.
        if (int.class.isAssignableFrom(tClass) || Integer.class.isAssignableFrom(tClass))
        {
            return StringUtil.parseInt(value.toString());
        }
        else if (float.class.isAssignableFrom(tClass) || Float.class.isAssignableFrom(tClass))
        {
            return StringUtil.parseFloat(value.toString());
        }
        else if (boolean.class.isAssignableFrom(tClass) || Boolean.class.isAssignableFrom(tClass))
        {
            // Only string input is parsed: "true" in any case, or an integer string greater than
            // zero such as "1", gives true; a Boolean object passed in is returned as is.
            if (value instanceof Boolean)
            {
                return value;
            }
            if(value instanceof String)
            {
                boolean isTrue = Boolean.parseBoolean(value.toString());
                // Through short-circuiting, "true" never reaches parseInt; every other string is
                // decided by StringUtil.parseInt.
                return isTrue || StringUtil.parseInt(value.toString()) > 0;
            }
            return false;
        }
        else if (double.class.isAssignableFrom(tClass) || Double.class.isAssignableFrom(tClass))
        {
            return StringUtil.parseDouble(value.toString());
        }
        else if (long.class.isAssignableFrom(tClass) || Long.class.isAssignableFrom(tClass))
        {
            return StringUtil.parseLong(value.toString());
        }
        return value;
    }

    /**
     * 获取字段的值
     *
     * @param instance 实例
     * @param field    字段
     */
    public static Object getFieldValue(Object instance, Field field)
    {
        try
        {
            int modifiers = field.getModifiers();
            if (!Modifier.isPublic(modifiers))
            {
                field.setAccessible(true);
            }
            // For a static field the instance is ignored. A null return means either a null value
            // or a failed access, and the caller can't tell which.
            return field.get(instance);
        }
        catch (IllegalAccessException e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    /**
     * 是否为注解类型
     *
     * @param field      字段
     * @param annotation 注解类型
     * @return 是否为注解类型
     */
    public static boolean isAnnotationType(Field field, Class<? extends Annotation> annotation)
    {
        return field.isAnnotationPresent(annotation);
    }

    /**
     * 创建新的列表实例
     *
     * @param clz 类型
     * @return 列表实例
     */
    public static List<Object> createNewListInstance(Class<?> clz)
    {
        try
        {
            // Needs an accessible no-argument constructor; List.class or an abstract type raises
            // InstantiationException and yields null. A non-List class fails the cast, and that
            // exception propagates.
            return (List<Object>) clz.newInstance();
        }
        catch (IllegalAccessException | InstantiationException e)
        {
            SDKLog.stack(e);
        }
        return null;
    }

    /**
     * 创建新的基本实例
     *
     * @param clz  类型
     * @param json JSON字符串
     * @return 实例
     */
    public static Object createNewBaseFromJsonModel(Class<?> clz, String json)
    {
        try
        {
            if (!TextUtils.isEmpty(json))
            {
                // getConstructor finds only a public constructor taking one String. An empty or
                // null json returns null without any reflection, and an exception thrown by the
                // constructor arrives as InvocationTargetException and is logged.
                Constructor<?> constructor = clz.getConstructor(String.class);
                constructor.setAccessible(true);
                return constructor.newInstance(json);
            }
        }
        catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException | InstantiationException e)
        {
            SDKLog.stack(e);
        }
        return null;
    }
}
