/*
 * Supplies ViewModel creation extras as a function: the given producer's extras when one is
 * passed, otherwise the activity's defaults.
 */
package com.melnevex.tunwalai.android.activity.chatwriter

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
