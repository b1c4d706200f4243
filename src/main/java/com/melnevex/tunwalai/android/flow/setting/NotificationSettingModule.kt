/*
 * Declares Koin definitions for the notification settings screen: a list adapter held in
 * NotificationSettingFragment's scope, and a NotificationSettingViewModel whose five constructor
 * arguments all come from the Koin graph.
 */
package com.melnevex.tunwalai.android.flow.setting

import android.app.Application
import com.melnevex.tunwalai.android.common.OnItemClickListener
import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.domain.mapper.NotificationSettingInfoMapper
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val notificationSettingModule = module {
    scope<NotificationSettingFragment> {
        // The listener is not in the graph, so the caller must pass it as a parameter; the scoped
        // adapter is reused while the fragment's scope lives.
        scoped { (onItemClickListener: OnItemClickListener) ->
            NotificationSettingListAdapter(onItemClickListener)
        }
    }
    viewModel {
        NotificationSettingViewModel(
            get<Application>(),
            get<UserRepository>(),
            get<NotificationRepository>(),
            get<DeviceRepository>(),
            get<NotificationSettingInfoMapper>()
        )
    }
}
