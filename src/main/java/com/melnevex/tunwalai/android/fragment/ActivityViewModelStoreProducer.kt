/*
 * Returns the host activity's ViewModel store; requireActivity throws if the fragment is detached
 * when invoked.
 */
package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProducer(private val fragment: Fragment) : () -> ViewModelStore {

	override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
