/*
 * Abstract event record that combines macro mapping with deep copy; each subclass names its own
 * event code through getEventCode.
 */
package xyz.calretra.common.v2.analyse.model;

import xyz.calretra.common.v2.model.IBaseMacrosMappingModel;
import xyz.calretra.common.v2.model.IDeepCopyModel;

/**
 * 统计事件：事件码决定进入哪个队列，宏定义字段填入队列的上报模板
 */
public abstract class IBaseEventReportModel extends IBaseMacrosMappingModel implements IDeepCopyModel {

    public abstract String getEventCode();
}
