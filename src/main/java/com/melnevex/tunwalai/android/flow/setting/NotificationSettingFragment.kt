/*
 * Runs the notification settings screen, with one master switch and a list of per-item rows, both
 * shown from NotificationSettingViewModel's LiveData. User input goes out to the ViewModel: switch
 * toggles call updateAllNotificationSetting, and row clicks come back from the adapter and call
 * updateSubNotificationSetting. Results come back through observers registered in onViewCreated on
 * viewLifecycleOwner. They update the list, the switch, the loading indicators and toasts, refresh
 * single rows and navigate to the allow-notification warning dialog. The fetch starts only after
 * every observer is in place, and it passes the navigation flag saying whether the screen was
 * opened from that warning.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.melnevex.tunwalai.android.common.OnItemClickListener
import com.melnevex.tunwalai.android.databinding.FragmentNotificationSettingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.model.NotificationSettingInfoItem
import com.melnevex.tunwalai.android.utils.EventObserver
import com.melnevex.tunwalai.android.utils.ProgressLoadingDialog
import com.melnevex.tunwalai.android.utils.showToast
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class NotificationSettingFragment : ScopeFragment(R.layout.fragment_notification_setting),
    CompoundButton.OnCheckedChangeListener, OnItemClickListener {

    private val binding by FragmentViewBindingDelegate(FragmentNotificationSettingBinding::bind)
    private val notificationSettingViewModel: NotificationSettingViewModel by viewModel()
    /**
     * Passes this fragment, which implements OnItemClickListener, as the injection parameter, so
     * row clicks come back to onItemClick.
     */
    private val notificationSettingListAdapter: NotificationSettingListAdapter by inject {
        parametersOf(
            this
        )
    }
    private val args: NotificationSettingFragmentArgs by navArgs()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener is attached once here, and the enabled-state observer detaches and
        // re-attaches it around each state update it applies.
        bindListener()
        setupView()
        // Fetch on first creation, or when the ViewModel has fetched nothing yet (e.g. after the
        // process was recreated). After a configuration change the ViewModel survives with its
        // data, so fetching again would repeat the request.
        if (savedInstanceState == null || notificationSettingViewModel.notificationSettingInfoListTemp.isEmpty()) {
            initialize()
        }
    }

    private fun bindListener() {
        binding.switchAllNotification.setOnCheckedChangeListener(this)
    }

    private fun setupView() {
        setupLoading()
        setupToastMessage()
        setupNotificationSettings()
        setupResetSubNotificationSetting()
        setupShowAllowNotificationWarningDialog()
    }

    private fun initialize() {
        notificationSettingViewModel.fetchNotificationSettingsInfo(args.fromNotificationSettingWarning)
    }

    /**
     * Looks up the clicked row in the adapter's current list and hands the ViewModel both the item
     * and its index.
     */
    override fun onItemClick(position: Int) {
        val notificationSettingInfo: NotificationSettingInfoItem =
            notificationSettingListAdapter.getItem(position)
        notificationSettingInfo.also {
            notificationSettingViewModel.updateSubNotificationSetting(it, position)
        }
    }

    /**
     * Runs only for changes made by the user, because the observer in setupNotificationSettings
     * removes this listener while it sets the switch.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        notificationSettingViewModel.updateAllNotificationSetting(isChecked)
    }

    private fun setupLoading() {
        notificationSettingViewModel.isLoading.observe(viewLifecycleOwner, Observer {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        })
        // The dialog is shown in childFragmentManager, so it is tied to this fragment; isLoading
        // only toggles the inline progress bar.
        notificationSettingViewModel.isShowLoadingDialog.observe(viewLifecycleOwner, EventObserver {
            if (it) {
                ProgressLoadingDialog.show(childFragmentManager)
            } else {
                ProgressLoadingDialog.dismiss(childFragmentManager)
            }
        })
    }

    private fun setupToastMessage() {
        notificationSettingViewModel.toastMessage.observe(viewLifecycleOwner, EventObserver {
            requireContext().showToast(it)
        })
    }

    private fun setupNotificationSettings() {
        binding.rvNotificationSettings?.apply {
            setHasFixedSize(true)
            adapter = notificationSettingListAdapter
        }
        notificationSettingViewModel.isAllNotificationEnabled
            .observe(viewLifecycleOwner, Observer {
                // Detach the listener so that setting the state does not trigger an update
                binding.switchAllNotification.setOnCheckedChangeListener(null)
                binding.switchAllNotification.isChecked = it
                binding.switchAllNotification.setOnCheckedChangeListener(this)
            })
        notificationSettingViewModel.notificationSettingInfoList.observe(viewLifecycleOwner, Observer {
            // The adapter diffs against its previous list, so only rows that changed are redrawn.
            notificationSettingListAdapter.submitList(it)
        })
    }

    private fun setupShowAllowNotificationWarningDialog() {
        notificationSettingViewModel.showAllowNotificationWarningDialog
            .observe(viewLifecycleOwner, EventObserver {
                // Skips navigation when the warning dialog is already the current destination, so
                // a repeated emission does not try to open it again.
                if (findNavController().currentDestination?.id != R.id.allowNotificationWarningDialog) {
                    val directions =
                        NotificationSettingFragmentDirections.actionNotificationSettingFragmentToNavigationAllowNotificationWarning()
                    findNavController().navigate(directions)
                }
            })
    }

    private fun setupResetSubNotificationSetting() {
        notificationSettingViewModel.resetSubNotificationSettingStatus
            .observe(viewLifecycleOwner, EventObserver {
                // Rebinds only the row at the emitted index, so that row shows its item's state
                // again.
                notificationSettingListAdapter.notifyItemChanged(it)
            })
    }
}
