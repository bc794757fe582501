package com.ixbevia.coslove.mvp.theater.operation

/**
 * 剧情操作类型
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class TheaterOperation
