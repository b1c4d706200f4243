/*
 * Supplies view-model creation extras for the comic editor, using the caller's producer when one
 * is given and otherwise the activity's defaults.
 */
package com.melnevex.tunwalai.android.flow.writer.comic

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ComicEditorCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
