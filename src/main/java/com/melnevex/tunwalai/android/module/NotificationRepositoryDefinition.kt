/*
 * Builds the notification repository for Koin from the Android context, one dependency resolved by
 * type and a messaging instance that NotificationInsUtil derives from that context.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.data.repository.NotificationRepository
import com.melnevex.tunwalai.android.data.repository.NotificationRepositoryImpl
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val NotificationRepositoryDefinition: Definition<NotificationRepository> =
    {
        NotificationRepositoryImpl(
            androidContext(),
            get(),
            NotificationInsUtil.getMessagingIns(androidContext())
        )
    }
