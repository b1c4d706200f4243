/*
 * Moves the profile view pager to the page matching each emitted value, falling back to the first
 * page while no adapter is set.
 */
package com.melnevex.tunwalai.android.flow.profile

import kotlinx.coroutines.flow.FlowCollector

internal class ProfilePageCollector(private val fragment: ProfileFragment) :
    FlowCollector<ProfilePage> {

    override suspend fun emit(value: ProfilePage) {
        fragment.binding.viewPagerProfile.currentItem =
            fragment.profilePagerAdapter?.getIndex(value) ?: 0
    }
}
