/*
 * Converts between org.json values, string maps and model objects, and offers accessors that
 * tolerate missing keys. Model-to-JSON has two reflective paths: entry2JsonObject, which follows
 * parseValue and fills defaults for null fields, and parseEntry2Json, which hands nested models,
 * lists and arrays to list2JSONArray and array2JSONArray. JSON-to-model goes through the
 * parseJson2Entry overloads, which call setFieldValueByJson once per field. That method creates
 * nested models and builds lists and arrays through jsonArray2List and jsonArray2Array. Nothing is
 * shared between calls: each helper catches JSONException, mostly logs it through SDKLog, and
 * returns null, an empty string or an empty container.
 */
package xyz.calretra.common.v2.tool.json;

import android.text.TextUtils;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.model.IBaseFromJsonModel;
import xyz.calretra.common.v2.model.IBaseToJsonModel;
import xyz.calretra.common.v2.model.IJsonMappingModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

public class JsonUtil {
    private static final String TAG = "JsonUtil";

    /**
     * All members are static, so the private constructor keeps the class from being instantiated.
     */
    private JsonUtil() {
    }

    public static int getInt(JSONObject jsonObject, String key, int def) {
        // has() guards only absence; a value that getInt cannot convert, such as a non-numeric
        // string, throws and also falls back to def.
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                return jsonObject.getInt(key);
            } catch (JSONException ignored) {
            }
        }
        return def;
    }

    /**
     * 获取可能为空的String
     *
     * @param jsonObject nullable
     * @return non-null
     */
    public static String getStringFromJson(JSONObject jsonObject, String key) {
        // Never returns null, so callers can use the result directly; a missing key or a null
        // object both give an empty string.
        if (jsonObject != null && jsonObject.has(key)) {
            try {
                return jsonObject.getString(key);
            } catch (JSONException ignored) {
            }
        }
        return "";
    }

    /**
     * 判断是否是标准格式
     */
    public static boolean isValidJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return false;
        }

        // Parse failures are logged by parseJSONObject and surface here as null.
        JSONObject jsonObject = parseJSONObject(jsonStr);
        if (jsonObject == null) {
            return false;
        }
        Iterator<String> keys = jsonObject.keys();
        // A JSON object with no keys counts as invalid, so "{}" returns false just like malformed
        // text or a top-level array.
        return keys.hasNext();
    }

    public static String getJSONArrayString(String json, String key) {
        try {
            // Unparseable input returns an empty string without logging, while a value that is not
            // an array is logged inside getJSONArray and also yields an empty string.
            JSONObject jsonObj = new JSONObject(json);
            JSONArray jsonArray = getJSONArray(jsonObj, key);
            return jsonArray != null ? jsonArray.toString() : "";
        } catch (JSONException e) {
            return "";
        }
    }

    public static String getJSONString(JSONObject json, String key) {
        JSONObject jsonObject = getJSONObject(json, key);
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        return "";
    }

    /**
     * Returns null both when the key is absent and when its value is not a JSON object; only the
     * second case is logged.
     */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        if (json != null && json.has(key))
            try {
                return json.getJSONObject(key);
            } catch (JSONException e) {
                // 安卓平台原生堆栈打印
                SDKLog.stack(e);
                return null;
            }
        return null;
    }

    /**
     * Same contract as getJSONObject, but for array values.
     */
    public static JSONArray getJSONArray(JSONObject json, String key) {
        if (json != null && json.has(key)) {
            try {
                return json.getJSONArray(key);
            } catch (JSONException e) {
                // 安卓平台原生堆栈打印
                SDKLog.stack(e);
                return null;
            }
        }
        return null;
    }

    /**
     * Unlike getJSONArrayString, parse failures here are logged and a missing key returns an empty
     * string without parsing further.
     */
    public static String getJSONArrayStr(String json, String key) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            if (jsonObject.has(key)) {
                JSONArray jsonArray = jsonObject.getJSONArray(key);
                return jsonArray.toString();
            }
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        return "";
    }


    /**
     * Returns null instead of throwing, so callers must null-check; isValidJson relies on this.
     */
    public static JSONObject parseJSONObject(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        return null;
    }


    public static JSONArray parseJSONArray(String jsonStr) {
        try {
            return new JSONArray(jsonStr);
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        return null;
    }

    /**
     * 将Map转成json字符串
     */
    public static String parseMap2JsonStr(Map<String, String> optionFields) {
        // Empty values are kept, so {"a": null} in the map becomes {"a":""}, and a null or empty
        // map gives an empty string.
        JSONObject json = parseMap2JSONObject(optionFields, false);
        if (json != null) {
            return json.toString();
        }
        return "";
    }

    public static JSONObject parseMap2JSONObject(Map<String, String> optionFields, boolean ignoreEmptyValue) {
        try {
            // A null or empty map returns null rather than an empty object, and any JSONException
            // from a put discards the entries built so far.
            if (optionFields != null && !optionFields.isEmpty()) {
                JSONObject json = new JSONObject();
                for (Map.Entry<String, String> entry : optionFields.entrySet()) {
                    if (null != entry) {
                        String value = entry.getValue();
                        // Both branches write the entry, and a null value always ends up as an
                        // empty string.
                        if (ignoreEmptyValue && !TextUtils.isEmpty(value)) {
                            json.put(entry.getKey(), entry.getValue());
                        } else {
                            json.put(entry.getKey(), value != null ? value : "");
                        }
                    }
                }
                return json;
            }
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        return null;
    }

    /**
     * 空的json array
     */
    public static JSONArray emptyJSONArray() {
        return new JSONArray();
    }

    /**
     * 空的json object
     */
    public static JSONObject emptyJSONObject() {
        return new JSONObject();
    }

    /**
     * 返回json格式的数组，使用指定的key值
     *
     * @param key4key      key 对应的key
     * @param key4value    value 对应的key
     * @return key、value存在的列表，
     */
    public static JSONArray parseMap2JsonByKeys(Map<String, String> optionFields, String key4key, String key4value) {
        try {
            // Each entry becomes its own object, for example {"k":"v"} with key4key "name" and
            // key4value "value" gives [{"name":"k","value":"v"}].
            if (optionFields != null && !optionFields.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (Map.Entry<String, String> entry : optionFields.entrySet()) {
                    JSONObject json = new JSONObject();
                    if (null != entry) {
                        json.put(key4key, entry.getKey());
                        json.put(key4value, entry.getValue());
                    }
                    // The object is appended even when the entry is null, so the array has one
                    // element per map entry.
                    jsonArray.put(json);
                }
                return jsonArray;
            }
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        // An empty or null map, or a failed put, gives an empty array, never null.
        return emptyJSONArray();
    }

    /**
     * entry 转成json string
     */
    public static String entry2JsonString(Object entry) {
        JSONObject jsonObject = entry2JsonObject(entry);
        return jsonObject.toString();
    }


    public static JSONObject entry2JsonObject(Object entry) {
        // entry must be non-null, since its class is read right away.
        Class<?> entryClz = entry.getClass();
        // getAllFields is expected to include inherited fields, so annotated fields in
        // superclasses are written too.
        List<Field> fields = ReflectUtil.getAllFields(entryClz);
        JSONObject json = emptyJSONObject();
        for (Field field : fields) {
            // Only fields carrying JsonParseNode are written, under the key the annotation names
            // rather than the field name.
            if (!ReflectUtil.isAnnotationType(field, JsonParseNode.class)) {
                continue;
            }
            JsonParseNode j = field.getAnnotation(JsonParseNode.class);
            if (j != null) {
                Object value = parseValue(entry, field);
                try {
                    json.put(j.key(), value);
                } catch (JSONException e) {
                    // A failed put skips only that field; the remaining fields are still written.
                    SDKLog.e(TAG, "转json异常..." + entryClz.getSimpleName() + " " + field.getName());
                }
            }
        }
        return json;
    }


    private static Object parseValue(Object entry, Field f) {
        // The value is read before the type is inspected, so every branch below works with the
        // same snapshot.
        Object fieldValue = ReflectUtil.getFieldValue(entry, f);
        if (ReflectUtil.isBasicType(f.getType())) {
            if (fieldValue != null) {
                return fieldValue;
            }
            // Null basic values get defaults: an empty string for String fields and 0 otherwise,
            // so a null Integer field serializes as 0.
            if (String.class.isAssignableFrom(f.getType())) {
                return "";
            }
            return 0;
        } else if (List.class.isAssignableFrom(f.getType())) {
            /// 集合
            if (fieldValue != null) {
                List list = (List) fieldValue;
                if (!list.isEmpty()) {
                    // Non-empty lists go element by element; null and empty lists both become an
                    // empty JSON array.
                    return parseJSONArrayByIterator(list.iterator());
                }
            }
            return emptyJSONArray();
        } else if (f.getType().isArray()) {
            // 数组
            if (fieldValue != null) {
                int length = Array.getLength(fieldValue);
                if (length > 0) {
                    // Arrays, including primitive ones, are boxed into a list through reflection
                    // so they can share the list path; for example int[]{1,2} becomes [1,2].
                    List<Object> list = new ArrayList<>(length);
                    for (int i = 0; i < length; i++) {
                        list.add(Array.get(fieldValue, i));
                    }
                    return parseJSONArrayByIterator(list.iterator());
                }
            }
            return emptyJSONArray();
        } else if (fieldValue instanceof IBaseToJsonModel) {
            // 对象
            return entry2JsonObject(fieldValue);
        }
        return null;
    }

    /**
     * 使用队列遍历解析json array
     *
     * @param iterator 可空的iterator
     */
    private static JSONArray parseJSONArrayByIterator(Iterator<Object> iterator) {
        if (iterator != null) {
            JSONArray jsonArray = emptyJSONArray();
            while (iterator.hasNext()) {
                Object item = iterator.next();
                // Basic elements are stored as they are; any other element is expanded with
                // entry2JsonObject, so only its annotated fields appear.
                if (ReflectUtil.isBasicType(item.getClass())) {
                    jsonArray.put(item);
                } else {
                    jsonArray.put(entry2JsonObject(item));
                }
            }
            return jsonArray;
        }
        return null;
    }

    /**
     * 设置Field的值
     *
     * @param f          目标Field
     * @param jsonObject json数据
     * @param jsonKey    field的映射的json key
     * @param defValue   值为空时使用的默认值 字符类型
     */
    private static void setFieldValueByJson(Object instance, Field f, JSONObject jsonObject, String jsonKey, String defValue) {
        // An empty key means the field maps to the current JSON level itself, so a nested model is
        // built from this whole object rather than from a child.
        if (TextUtils.isEmpty(jsonKey)) {
            // 解析下一级的entry
            if (IBaseFromJsonModel.class.isAssignableFrom(f.getType())) {
                Object newBaseFromJsonModel = ReflectUtil.createNewBaseFromJsonModel(f.getType(), jsonObject.toString());
                ReflectUtil.setFieldValue(instance, f, newBaseFromJsonModel);
            }
            return;
        }
        // 基础类型
        if (ReflectUtil.isBasicType(f.getType())) {
            // opt returns null only for a missing key, so a present value is copied, and only
            // absence triggers the default.
            Object opt = jsonObject.opt(jsonKey);
            if (opt != null) {
                ReflectUtil.setFieldValue(instance, f, jsonObject.opt(jsonKey));
            } else if (!TextUtils.isEmpty(defValue)) {
                // The default is always the annotation's string, passed unchanged to the field
                // whatever its type.
                ReflectUtil.setFieldValue(instance, f, defValue);
            }
        }

        // This second check handles the non-basic kinds and runs for every field, after any
        // basic-type assignment above.
        if (jsonObject.has(jsonKey)) {

            if (IBaseFromJsonModel.class.isAssignableFrom(f.getType())) {
                // 一个引用
                // 创建新的 entry
                Object newBaseFromJsonModel = ReflectUtil.createNewBaseFromJsonModel(f.getType(), getJSONString(jsonObject, jsonKey));
                ReflectUtil.setFieldValue(instance, f, newBaseFromJsonModel);
            } else if (List.class.isAssignableFrom(f.getType())) {
                // The generic type is needed so jsonArray2List knows which element class to
                // create.
                List<Object> list = jsonArray2List(getJSONArray(jsonObject, jsonKey), f.getType(), f.getGenericType());
                ReflectUtil.setFieldValue(instance, f, list);
            } else if (f.getType().isArray()) {
                // A missing, empty or malformed array gives null here, which is still assigned and
                // so clears the field.
                Object array = jsonArray2Array(getJSONArray(jsonObject, jsonKey), f.getType());
                ReflectUtil.setFieldValue(instance, f, array);
            }
        }
    }


    /**
     * json string 转成数据实体
     *
     * @param json string
     * @param clz  需要转成的目标实体类
     * @param <T>  实体类的类型
     */
    public static <T> T parseJson2Entry(String json, Class<T> clz) {
        // Malformed text and "{}" both return null before any instance is created.
        if (!isValidJson(json)) {
            return null;
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            List<Field> allFields = ReflectUtil.getAllFields(clz);
            // The target class must have a public constructor taking the raw JSON string; without
            // one a RuntimeException is thrown instead of null being returned.
            Constructor<T> constructor = clz.getConstructor(String.class);
            // The constructor runs first with the full JSON, and the reflective assignments below
            // then run after it on the same instance.
            T t = constructor.newInstance(json);

            for (Field field : allFields) {
                // This overload ignores annotations: every field is looked up by its own field
                // name, with no default value.
                String jsonKey = field.getName();
                setFieldValueByJson(t, field, jsonObject, jsonKey, null);
            }
            return t;
        } catch (JSONException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
            return null;
        } catch (NoSuchMethodException e) {
            throw new RuntimeException(e);
        }
    }

    public static void parseJson2Entry(IJsonMappingModel iBaseFromJsonModel, String json) throws JSONException {

        // An invalid or key-less JSON leaves the model as it was.
        if (!isValidJson(json)) {
            return;
        }

        // isValidJson has already parsed the same text, so the declared JSONException is not
        // expected from this line in practice.
        JSONObject jsonObject = new JSONObject(json);
        Class<?> clz = iBaseFromJsonModel.getClass();
        List<Field> fields = ReflectUtil.getAllFields(clz);

        if (!fields.isEmpty()) {
            JsonParseNode j;
            for (Field field : fields) {
                // Only JsonParseNode fields are filled, using the annotation's key and defValue;
                // an empty key routes to the same-level nested model case.
                if (ReflectUtil.isAnnotationType(field, JsonParseNode.class)) {
                    j = field.getAnnotation(JsonParseNode.class);
                    if (j != null) {
                        String jsonKey = j.key();
                        String defValue = j.defValue();
                        setFieldValueByJson(iBaseFromJsonModel, field, jsonObject, jsonKey, defValue);
                    }
                }
            }
        }
    }

    /**
     * json array 转成 java array
     */
    private static Object jsonArray2Array(JSONArray jsonArray, Class<?> rawType) {
        // Null or empty input returns null rather than an empty Java array.
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                Class<?> f = rawType.getComponentType();
                if (f != null) {
                    int len = jsonArray.length();
                    // The array is created with the declared component type, for example String[]
                    // from a two-element JSON array gives a String[2].
                    Object array = Array.newInstance(f, len);

                    for (int i = 0; i < len; i++) {
                        Object objValue;
                        if (ReflectUtil.isBasicType(f)) {
                            objValue = jsonArray.get(i);
                        } else {
                            // Non-basic elements must each be JSON objects; if one is not,
                            // getJSONObject throws and the whole array is dropped as null.
                            objValue = ReflectUtil.createNewBaseFromJsonModel(f, jsonArray.getJSONObject(i).toString());
                        }
                        Array.set(array, i, objValue);
                    }
                    return array;
                }

            } catch (JSONException e) {
                // 安卓平台原生堆栈打印
                SDKLog.stack(e);
            }
        }
        return null;
    }


    /**
     * json array 转成java list
     *
     * @param jsonArray json格式的数据集合
     * @param listClazz list 的类型
     * @param type      list 的范型类型
     * @return java list
     */
    private static List<Object> jsonArray2List(JSONArray jsonArray, Class<?> listClazz, Type type) {
        List<Object> listValue = null;
        // Null or empty input, or a field type that is not parameterized, returns null instead of
        // an empty list.
        if (jsonArray != null && jsonArray.length() > 0) {
            try {
                if (type instanceof ParameterizedType) {

                    // 1.创建列表对象
                    if (listClazz.isInterface() || Modifier.isAbstract(listClazz.getModifiers())) {
                        listClazz = ArrayList.class;
                    }
                    listValue = ReflectUtil.createNewListInstance(listClazz);

                    if (listValue != null) {
                        // 2.获取索引为0的对象
                        ParameterizedType parameterizedType = (ParameterizedType) type;
                        // Only the first type argument is used, and it is treated as a concrete
                        // class.
                        Class<?> paramClazz = (Class<?>) parameterizedType.getActualTypeArguments()[0];

                        // 3.创建对象并赋值实体对象
                        for (int i = 0, jsonArrayLength = jsonArray.length(); i < jsonArrayLength; i++) {
                            Object instance;
                            if (ReflectUtil.isBasicType(paramClazz)) {
                                // 基础类型
                                instance = jsonArray.get(i);
                                listValue.add(instance);
                            } else {
                                // array 内的对应 json 数据实体
                                instance = ReflectUtil.createNewBaseFromJsonModel(paramClazz, jsonArray.getJSONObject(i).toString());
                                listValue.add(instance);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // 安卓平台原生堆栈打印
                SDKLog.stack(e);
            }
        }
        return listValue;
    }

    /**
     * 更新json数据
     */
    public static void updateJSONValue(JSONObject jsonObject, String jsonKey, Object jsonValue) {
        try {
            // The old mapping is removed before put, so the key ends up holding only jsonValue.
            if (jsonObject.has(jsonKey)) {
                jsonObject.remove(jsonKey);
            }
            jsonObject.put(jsonKey, jsonValue);
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
    }


    /**
     * 获取jsonKey对应的值
     */
    public static Object getObject(JSONObject mJsonObject, String jsonKey) {
        try {
            // A missing key returns null, while a JSON null is returned as the library's NULL
            // marker object.
            if (mJsonObject.has(jsonKey)) {
                return mJsonObject.get(jsonKey);
            }
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        return null;
    }


    /**
     * 获取jsonKey对应的值
     */
    public static Object getObject(String json, String key) {
        try {
            // Malformed JSON is logged and yields null, the same result as a missing key.
            JSONObject jsonObject = new JSONObject(json);
            return getObject(jsonObject, key);
        } catch (JSONException e) {
            // 安卓平台原生堆栈打印
            SDKLog.stack(e);
        }
        return null;
    }


    /**
     * 解析List集合
     */
    private static JSONArray list2JSONArray(Object object, Type type) {
        JSONArray jsonArray = emptyJSONArray();
        // Anything that is not a List, including null, gives an empty array.
        if (object instanceof List) {
            List list = (List) object;
            if (list.isEmpty()) {
                return jsonArray;
            }
            // type must be the field's parameterized type, because its first argument decides how
            // elements are written.
            ParameterizedType parameterizedType = (ParameterizedType) type;
            Class<?> paramClazz = (Class<?>) parameterizedType.getActualTypeArguments()[0];
            for (int i = 0; i < list.size(); i++) {
                if (ReflectUtil.isBasicType(paramClazz)) {
                    jsonArray.put(list.get(i));
                } else if (IJsonMappingModel.class.isAssignableFrom(paramClazz)) {
                    jsonArray.put(parseEntry2Json(list.get(i)));
                }
            }
        }
        return jsonArray;
    }

    /**
     * 解析数组类型
     */
    private static JSONArray array2JSONArray(Object object, Type type) {
        JSONArray jsonArray = emptyJSONArray();
        if (object != null && object.getClass().isArray()) {
            int length = Array.getLength(object);
            if (length <= 0) {
                return jsonArray;
            }
            // 数组元素类型
            Class<?> paramClazz = object.getClass().getComponentType();
            for (int i = 0; i < length; i++) {
                Object obj = Array.get(object, i);
                if (ReflectUtil.isBasicType(paramClazz)) {
                    jsonArray.put(obj);
                } else if (IJsonMappingModel.class.isAssignableFrom(paramClazz)) {
                    jsonArray.put(parseEntry2Json(obj));
                }
            }
        }
        return jsonArray;
    }

    /**
     * 解析entry入参
     */
    public static JSONObject parseEntry2Json(Object entry) {
        // A null entry, and any JSONException partway through, both yield an empty object instead
        // of a partial one.
        if (null != entry) {
            JSONObject jsonObject = emptyJSONObject();
            try {
                List<Field> fields = ReflectUtil.getAllFields(entry.getClass());
                if (!fields.isEmpty()) {
                    JsonParseNode j;
                    for (Field field : fields) {
                        if (ReflectUtil.isAnnotationType(field, JsonParseNode.class)) {
                            j = field.getAnnotation(JsonParseNode.class);
                            if (j != null) {
                                // 获取映射的json key
                                String jsonKey = j.key();
                                if (ReflectUtil.isBasicType(field.getType())) {
                                    // 基础类型
                                    jsonObject.put(jsonKey, ReflectUtil.getFieldValue(entry, field));
                                } else if (IJsonMappingModel.class.isAssignableFrom(field.getType())) {
                                    // 嵌套的实体
                                    jsonObject.put(jsonKey, parseEntry2Json(ReflectUtil.getFieldValue(entry, field)));
                                } else if (List.class.isAssignableFrom(field.getType())) {
                                    // The generic type is passed so list2JSONArray can pick the
                                    // element handling.
                                    jsonObject.put(jsonKey, list2JSONArray(ReflectUtil.getFieldValue(entry, field), field.getGenericType()));
                                } else if (field.getType().isArray()) {
                                    jsonObject.put(jsonKey, array2JSONArray(ReflectUtil.getFieldValue(entry, field), field.getGenericType()));
                                }
                            }
                        }
                    }
                }
                return jsonObject;
            } catch (JSONException exception) {
            }
        }
        return emptyJSONObject();
    }

    /**
     * 解析数据列表为json数组
     *
     * @param list 可空
     * @return null = list 为空
     */
    public static JSONArray parseList2JSONArray(List<IJsonMappingModel> list) {
        // A null or empty list returns null, not an empty array.
        if (list != null && !list.isEmpty()) {
            JSONArray array = emptyJSONArray();
            for (IJsonMappingModel item : list) {
                // Each element is serialized through its own toJsonString and re-parsed, so
                // malformed output is logged and appended as null.
                array.put(parseJSONObject(item.toJsonString()));
            }
            return array;
        }
        return null;
    }

}
