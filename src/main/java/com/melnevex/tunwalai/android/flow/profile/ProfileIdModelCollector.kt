/*
 * Sets up the profile pager once an id model arrives. It builds a new pager adapter, stores it on
 * the fragment, installs it on the view pager, and attaches a mediator that names each tab from
 * the adapter's page title.
 */
package com.melnevex.tunwalai.android.flow.profile

import com.google.android.material.tabs.TabLayoutMediator
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileIdModelCollector(private val fragment: ProfileFragment) :
    FlowCollector<ProfileIdModel?> {

    override suspend fun emit(value: ProfileIdModel?) {
        // Null emissions are ignored, leaving any earlier adapter in place.
        value ?: return
        fragment.profilePagerAdapter = ProfilePagerAdapter(value, fragment)
        fragment.binding.viewPagerProfile.adapter = fragment.profilePagerAdapter
        TabLayoutMediator(fragment.binding.tabLayout, fragment.binding.viewPagerProfile) { tab, position ->
            tab.text =
                fragment.getString(fragment.profilePagerAdapter?.getPageTitle(position) ?: 0)
        }.attach()
    }
}
