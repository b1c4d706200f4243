/*
 * Supplies CreationExtras for view-model creation. It uses the producer when one is given, and the
 * activity's default extras only when the producer is null.
 */
package com.melnevex.tunwalai.android.flow.writer.edit_novel

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

private class CreationExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val activity: ComponentActivity):
    (() -> CreationExtras) {
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
