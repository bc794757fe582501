/*
 * Memberless class, so its instances carry no data and differ only by their type.
 */
package com.ixbevia.coslove.bean

class HideConditionEvent
