package com.melnevex.tunwalai.android.flow.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.melnevex.tunwalai.android.data.repository.NotificationType
import com.melnevex.tunwalai.android.databinding.FragmentNotificationMainBinding
import com.melnevex.tunwalai.android.flow.main.MainNavigation
import com.melnevex.tunwalai.android.widget.TunwalaiNavigationView

/**
 * The notification tab of the home screen: inbox, announcements and items, one page each.
 */
class NotificationMainFragment : Fragment(), MainNavigation {

    private var _binding: FragmentNotificationMainBinding? = null
    private val binding get() = _binding!!

    /**
     * Page asked for before the view exists; applied once the pager has its adapter.
     */
    private var pendingPage: Int? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNotificationMainBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPager.adapter = NotificationMainAdapter(requireContext(), childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        pendingPage?.let { binding.viewPager.currentItem = it }
        pendingPage = null
    }

    /**
     * Opens the page of the given sub tab (messages, announcement, iteminbox); null or unknown
     * opens messages.
     */
    override fun navigateToSubTab(subTab: TunwalaiNavigationView.SubTab?) {
        val page = NotificationType.getTab(subTab?.type)
        val current = _binding
        if (current == null) pendingPage = page else current.viewPager.currentItem = page
    }

    override fun onDestroyView() {
        binding.viewPager.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
