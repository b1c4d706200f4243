/*
 * Pages through one fragment per top-up type, in the order of the type list, and looks up each
 * fragment in the given map. The adapter is created with the resume-only-current behavior, so only
 * the visible page reaches the resumed state. The list and the map must cover the same types.
 */
package com.melnevex.tunwalai.android.activity.payment

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.melnevex.shared.models.enums.TopupType
import com.melnevex.tunwalai.android.interface_class.ObjectAtPositionInterface

class MyCoinFragmentAdapter(
    fragmentManager: FragmentManager,
    private val fragmentMap: Map<TopupType, Fragment>,
    private val topupType: List<TopupType>
) :
    FragmentPagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT),
    ObjectAtPositionInterface {
    override fun getCount(): Int {
        return topupType.size
    }

    override fun getItem(position: Int): Fragment {
        // Throws if the map has no fragment for the type at this position.
        return fragmentMap[topupType[position]]!!
    }

    /**
     * Unlike getItem, this returns null instead of throwing when the position is out of range or
     * the map has no entry for that type.
     */
    override fun getObjectAtPosition(position: Int): Any? {
        return try {
            val typePos = topupType[position]
            return fragmentMap[typePos]
        } catch (e: Exception) {
            null
        }
    }
}
