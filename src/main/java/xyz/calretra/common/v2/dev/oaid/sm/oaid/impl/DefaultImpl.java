/*
 * Reports that OAID lookup is unsupported: supported() always answers false and doGet hands any
 * non-null getter an error instead of an ID.
 */
package xyz.calretra.common.v2.dev.oaid.sm.oaid.impl;

import xyz.calretra.common.v2.dev.oaid.sm.oaid.IGetter;
import xyz.calretra.common.v2.dev.oaid.sm.oaid.IOAID;
import xyz.calretra.common.v2.dev.oaid.sm.oaid.OAIDException;

/**
 * Default oaid impl
 */
class DefaultImpl implements IOAID {

    @Override
    public boolean supported() {
        return false;
    }

    @Override
    public void doGet(IGetter getter) {
        if (getter == null) return;
        // A null getter is ignored silently; otherwise the failure goes through the error callback
        // rather than being thrown.
        getter.onOAIDGetError(new OAIDException("Unsupported"));
    }
}
