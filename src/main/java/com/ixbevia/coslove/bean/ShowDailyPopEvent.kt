/*
 * Field-less class whose instances hold nothing except their type.
 */
package com.ixbevia.coslove.bean

class ShowDailyPopEvent
