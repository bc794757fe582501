package com.ixbevia.coslove.base.kvpre

import com.lzx.pref.KvPrefModel

/**
 * Declares no members of its own; all behaviour comes from KvPrefModel.
 */
class KvModel : KvPrefModel()
