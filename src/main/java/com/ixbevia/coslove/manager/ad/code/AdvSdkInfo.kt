/*
 * Pairs an AdvSdkConfig with an IAdvSdkInit implementation; both are required, non-null
 * constructor arguments.
 */
package com.ixbevia.coslove.manager.ad.code

data class AdvSdkInfo(
    var config: AdvSdkConfig,
    var sdkImpl: IAdvSdkInit,
)
