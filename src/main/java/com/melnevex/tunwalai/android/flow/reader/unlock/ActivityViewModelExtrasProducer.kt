/*
 * Supplies ViewModel creation extras, preferring the optional caller producer and otherwise using
 * the host activity's defaults.
 */
package com.melnevex.tunwalai.android.flow.reader.unlock

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

internal class ActivityViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let {
            return it
        }

        // requireActivity throws if the fragment is not attached, so invoke only after attachment.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }

}
