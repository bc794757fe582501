/*
 * Empty abstract base that ad models such as DeviceInfo extend to inherit IBaseToJsonModel.
 */
package xyz.calretra.ad;

import xyz.calretra.common.v2.model.IBaseToJsonModel;

public abstract class AdBaseModel extends IBaseToJsonModel {
}
