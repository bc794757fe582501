/*
 * Error side of an OAID lookup: receives the exception that stopped it.
 */
package xyz.calretra.common.v2.dev.oaid.sm.oaid;

/**
 * OAID获取结果
 */
public interface IGetter {

    void onOAIDGetError(Exception error);
}
