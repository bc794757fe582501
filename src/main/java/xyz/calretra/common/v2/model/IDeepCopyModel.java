/*
 * Contract for models that return a copy of themselves through deepCopy.
 */
package xyz.calretra.common.v2.model;

/**
 * Des: 深拷贝
 */
public interface IDeepCopyModel {

    IDeepCopyModel deepCopy();
}
