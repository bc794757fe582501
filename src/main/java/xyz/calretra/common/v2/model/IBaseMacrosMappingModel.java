/*
 * Builds a macro-to-value map from the object's own fields by reflection. Fields marked
 * MacrosReplace add their macro name mapped to the field's toString, and other fields whose value
 * is itself an IMacrosMapping contribute their whole map, so nested models are gathered
 * recursively.
 */
package xyz.calretra.common.v2.model;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.common.v2.log.SDKLog;
import xyz.calretra.common.v2.model.annotation.MacrosReplace;
import xyz.calretra.common.v2.tool.reflect.ReflectUtil;

/**
 * Des: 宏定义替换引用实现抽象类
 */
public abstract class IBaseMacrosMappingModel implements IMacrosMapping {

    @Override
    public Map<String, String> getMacrosReplaceMap() {
        List<Field> fields = ReflectUtil.getAllFields(getClass());
        Map<String, String> macrosMap = null;
        // A class with no fields gives null, while one that has fields but no macros gives an
        // empty map.
        if (fields.isEmpty()) {
            return null;
        }
        macrosMap = new HashMap<>();
        for (Field field : fields) {
            field.setAccessible(true);
            if (ReflectUtil.isAnnotationType(field, MacrosReplace.class)) {
                try {
                    MacrosReplace annotation = field.getAnnotation(MacrosReplace.class);
                    if (annotation != null) {
                        String macros = annotation.macros();
                        Object filedInfo = field.get(this);
                        // A null field is stored as an empty string, so its macro still has an
                        // entry. When two fields share a macro name, the one that comes last in
                        // ReflectUtil's field order wins.
                        macrosMap.put(macros, filedInfo != null ? filedInfo.toString() : "");
                    }
                } catch (IllegalAccessException e) {
                    SDKLog.stack(e);
                }
            } else {
                try {
                    Object fieldData = field.get(this);
                    if (fieldData instanceof IMacrosMapping) {
                        macrosMap.putAll(((IMacrosMapping) fieldData).getMacrosReplaceMap());
                    }
                } catch (IllegalAccessException e) {
                    SDKLog.stack(e);
                }
            }
        }
        return macrosMap;
    }

}
