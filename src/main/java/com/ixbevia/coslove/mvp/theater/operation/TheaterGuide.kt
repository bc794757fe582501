package com.ixbevia.coslove.mvp.theater.operation

/**
 * 剧情引导样式
 */
@MustBeDocumented
@Retention(AnnotationRetention.SOURCE)
annotation class TheaterGuide
