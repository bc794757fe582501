/*
 * Contract for a model that renders itself as a JSON string.
 */
package xyz.calretra.common.v2.model;

/**
 * Des: json与javaObject映射
 */
public interface IJsonMappingModel {

    String toJsonString();
}
