/*
 * One vendor's OAID source: supported tells whether it applies, and doGet reports through the
 * getter.
 */
package xyz.calretra.common.v2.dev.oaid.sm.oaid;

/**
 * 各厂商OAID获取
 */
public interface IOAID {

    boolean supported();

    void doGet(IGetter getter);
}
