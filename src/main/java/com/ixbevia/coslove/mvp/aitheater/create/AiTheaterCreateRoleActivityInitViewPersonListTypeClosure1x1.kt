/*
 * TypeToken subclass that captures the generic type List<AiTheaterRole>, so Gson can read the
 * element type at runtime.
 */
package com.ixbevia.coslove.mvp.aitheater.create

import com.ixbevia.coslove.bean.AiTheaterRole
import com.google.gson.reflect.TypeToken

class AiTheaterCreateRoleActivityInitViewPersonListTypeClosure1x1 internal constructor() :
    TypeToken<List<AiTheaterRole>>()
