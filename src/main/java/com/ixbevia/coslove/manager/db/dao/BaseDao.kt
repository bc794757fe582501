package com.ixbevia.coslove.manager.db.dao

/**
 *
 *description：数据持久化操作
 */
interface BaseDao<T>
