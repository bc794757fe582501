/*
 * Contract for a model that supplies its macro replacement map as string pairs.
 */
package xyz.calretra.common.v2.model;

import java.util.Map;

/**
 * Des: 宏定义替换引用
 */
public interface IMacrosMapping {

    Map<String, String> getMacrosReplaceMap();
}
