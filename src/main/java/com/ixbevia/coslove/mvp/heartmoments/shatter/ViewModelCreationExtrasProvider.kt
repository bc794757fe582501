/*
 * Supplies CreationExtras for ViewModel creation as a function: the optional producer's result is
 * used when it returns non-null, otherwise the activity's default extras.
 */
package com.ixbevia.coslove.mvp.heartmoments.shatter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.functions.Function0

class ViewModelCreationExtrasProvider(
    private val extrasProducer: Function0<CreationExtras>?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke();
        if (extras != null) {
            return extras;
        }
        return activity.defaultViewModelCreationExtras;
    }

}
