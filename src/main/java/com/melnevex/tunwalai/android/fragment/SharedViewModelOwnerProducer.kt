package com.melnevex.tunwalai.android.fragment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

// Supplies the host activity as the owner of the shared view model.
class SharedViewModelOwnerProducer(
    @JvmField
    val fragment: Fragment
) : Function0<FragmentActivity> {
    /**
     * requireActivity throws if the fragment is not attached to an activity.
     */
    override fun invoke(): FragmentActivity {
        return this.fragment.requireActivity()
    }
}
