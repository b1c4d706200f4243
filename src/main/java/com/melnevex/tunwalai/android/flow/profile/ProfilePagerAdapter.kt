/*
 * Supplies the profile screen's ViewPager2 with its tab pages, keeping an ordered list of page
 * kinds that can gain or lose the fan board page at runtime. Each page's item id and view type is
 * its enum ordinal, so a fragment stays tied to its page kind when the positions after it shift.
 * getPageTitle and getIndex read the same list, so tab titles and lookups follow the current
 * order.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.fanboard.topic.FanBoardTopicListFragment
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.section.ProfileComicFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileEbookFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileMainFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileStoryFragment
import com.melnevex.tunwalai.android.flow.profile.section.ProfileTunListFragment

class ProfilePagerAdapter(
    private val profileId: ProfileIdModel,
    fragment: Fragment,
) :
    FragmentStateAdapter(fragment) {

    /**
     * Mirrors whether the fan board page is in the list, so repeated calls with the same value do
     * nothing.
     */
    private var isFanBoardVisible = false
    /**
     * Starts without the fan board page, so there are six pages until setFanBoardVisible(true) is
     * called.
     */
    private val profilePageList: MutableList<ProfilePage> = mutableListOf(
        ProfilePage.Main,
        ProfilePage.About,
        ProfilePage.Story,
        ProfilePage.Ebook,
        ProfilePage.Comic,
        ProfilePage.TunList,
    )

    fun setFanBoardVisible(isFanBoardVisible: Boolean) {
        // Returning early avoids sending the pager a second insert or remove notice for a change
        // it has already applied.
        if (this.isFanBoardVisible == isFanBoardVisible) return
        this.isFanBoardVisible = isFanBoardVisible
        // The fan board tab sits right after the About tab
        if (isFanBoardVisible) {
            if (!profilePageList.contains(ProfilePage.Fanboard)) {
                // Index 2 is right after Main and About, which never move; enabling gives Main,
                // About, Fanboard, Story, Ebook, Comic, TunList, and Story shifts from position 2
                // to 3.
                profilePageList.add(2, ProfilePage.Fanboard)
                notifyItemInserted(2)
            }
        } else {
            if (profilePageList.contains(ProfilePage.Fanboard)) {
                profilePageList.remove(ProfilePage.Fanboard)
                // Fanboard is only ever inserted at index 2, so that is the position removed.
                notifyItemRemoved(2)
            }
        }
    }

    override fun getItemCount(): Int = profilePageList.size

    /**
     * The ordinal identifies a page kind, so Story keeps the same id after it shifts from position
     * 2 to 3, and its existing fragment is reused rather than recreated.
     */
    override fun getItemId(position: Int): Long = profilePageList[position].ordinal.toLong()

    /**
     * FragmentStateAdapter calls this to decide which saved fragments to keep; once Fanboard is
     * removed its ordinal no longer matches, so its fragment is dropped.
     */
    override fun containsItem(itemId: Long): Boolean =
        profilePageList.any { it.ordinal.toLong() == itemId }

    override fun createFragment(position: Int): Fragment {
        return when (profilePageList[position]) {
            ProfilePage.Main -> ProfileMainFragment.newInstance(profileId)
            ProfilePage.About -> ProfileAboutFragment.newInstance()
            ProfilePage.Fanboard -> FanBoardTopicListFragment.newInstance(profileId.melnevexId)
            ProfilePage.Story -> ProfileStoryFragment.newInstance(profileId)
            ProfilePage.Ebook -> ProfileEbookFragment.newInstance(profileId)
            ProfilePage.Comic -> ProfileComicFragment.newInstance(profileId)
            ProfilePage.TunList -> ProfileTunListFragment.newInstance(profileId)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return profilePageList[position].ordinal
    }

    fun getPageTitle(position: Int): Int {
        val page = profilePageList[position]
        return when (page) {
            ProfilePage.Main -> R.string.text_profile_main
            ProfilePage.About -> R.string.text_profile_about
            ProfilePage.Fanboard -> R.string.text_profile_fanboard
            ProfilePage.Story -> R.string.text_profile_novel
            ProfilePage.Ebook -> R.string.text_profile_ebook
            ProfilePage.Comic -> R.string.text_profile_comic
            ProfilePage.TunList -> R.string.text_profile_tunlist
        }
    }

    /**
     * Returns -1 when the page is not in the list, for example Fanboard while it is hidden.
     */
    fun getIndex(page: ProfilePage): Int {
        return profilePageList.indexOf(page)
    }
}
