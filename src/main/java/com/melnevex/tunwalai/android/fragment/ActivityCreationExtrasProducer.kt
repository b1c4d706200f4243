/*
 * Supplies ViewModel creation extras for a fragment, using the given producer when present and
 * otherwise the host activity's defaults.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProducer(
	private val extrasProducer: (() -> CreationExtras)?,
	private val fragment: Fragment
) : () -> CreationExtras {

	/**
	 * requireActivity throws if the fragment is not attached when this runs.
	 */
	override fun invoke(): CreationExtras =
		extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
