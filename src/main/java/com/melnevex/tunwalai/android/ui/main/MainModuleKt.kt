/*
 * Registers a Koin module that builds MainActivityViewModel from the Android application and five
 * repositories looked up in the container.
 */
package com.melnevex.tunwalai.android.ui.main

import com.melnevex.tunwalai.android.data.repository.DeviceRepository
import com.melnevex.tunwalai.android.data.repository.InboxBadgeCountRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.UserRepository
import com.melnevex.tunwalai.android.flow.pdpa.PDPARepository
import com.melnevex.tunwalai.android.viewmodel.MainActivityViewModel
import org.koin.android.ext.koin.androidApplication
import org.koin.dsl.module

val mainModule = module {
    // A factory definition creates a new view model on every request. Each get<T>() fails at
    // resolution if no loaded module defines T.
    factory {
        MainActivityViewModel(
            androidApplication(),
            get<UserRepository>(),
            get<NotificationRepository>(),
            get<DeviceRepository>(),
            get<PDPARepository>(),
            get<InboxBadgeCountRepository>()
        )
    }
}
