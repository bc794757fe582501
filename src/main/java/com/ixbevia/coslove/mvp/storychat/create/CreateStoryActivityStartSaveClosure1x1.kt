package com.ixbevia.coslove.mvp.storychat.create

import kotlinx.coroutines.CoroutineScope

// Runs after saving: leaves the screen unless it is already finishing
class CreateStoryActivityStartSaveClosure1x1(private val activity: CreateStoryActivity): suspend (CoroutineScope) -> Unit{
    override suspend fun invoke(scope: CoroutineScope) {
        // Once the activity is finishing, calling beforeBack would act on a screen already being
        // torn down, so the call is skipped.
        if(activity.isFinishing){
            return
        }
        activity.beforeBack()
    }
}
