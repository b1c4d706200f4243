/*
 * Builds the item inbox repository for Koin from the Android context, a dependency resolved by
 * type, the MemberAPI service and NotificationType.Item.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.ItemInboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Only the implementation class and notification type differ from the announcement definition.
 */
internal val ItemInboxRepositoryDefinition: Definition<InboxRepository> =
    {
        ItemInboxRepositoryImpl(
            androidContext(),
            get(),
            MemberAPI.getApiService(),
            NotificationType.Item
        )
    }
