/*
 * Describes one report queue: which event codes it takes, its batch size, its longest wait, its
 * payload template, its encryption rule chain and its upload address.
 */
package xyz.calretra.common.v2.analyse.publish;

import java.util.List;

/**
 * 一个上报队列的配置
 */
public interface IEventConfigModel {

    /** 加密规则，例如 "101,1001" */
    String getAcceptEncrypt();

    /** 该队列处理的事件码 */
    List<String> getCodes();

    /** 攒够条数后上报 */
    int getCount();

    /** 上报内容模板 */
    String getMacros();

    /** 最长等待时间，毫秒 */
    String getTime();

    String getUploadURL();
}
