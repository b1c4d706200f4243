/*
 * Returns the host activity's default ViewModel factory on each call, for creating activity-scoped
 * ViewModels from a fragment.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProducer(
	private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

	override fun invoke(): ViewModelProvider.Factory =
		fragment.requireActivity().defaultViewModelProviderFactory
}
