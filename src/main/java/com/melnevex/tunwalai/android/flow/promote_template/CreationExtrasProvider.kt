/*
 * Supplies CreationExtras lazily. It returns the producer's result when a producer exists and
 * gives a non-null value, and otherwise the activity's default extras, checked again on every
 * call.
 */
package com.melnevex.tunwalai.android.flow.promote_template

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras?)?, private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
