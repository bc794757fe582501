/*
 * Serializable holder pairing an optional key and member id with untyped data, every field
 * defaulting to null.
 */
package com.ixbevia.coslove.bean

import java.io.Serializable

data class H5SaveStorageBean(
    val key: String? = null,
    val data: Any? = null,
    val memberId: String? = null
) : Serializable
