/* Stand-in for the Aliyun Player SDK (com.aliyun.player): the player type the app holds. */
package com.aliyun.player;

public interface AliPlayer extends IPlayer {
}
