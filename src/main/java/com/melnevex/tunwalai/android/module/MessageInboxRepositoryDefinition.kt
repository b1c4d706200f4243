/*
 * Builds the message inbox repository for Koin with the generic InboxRepositoryImpl, tagged
 * NotificationType.Message, from the Android context, a type-resolved dependency and the MemberAPI
 * service.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.InboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

internal val MessageInboxRepositoryDefinition: Definition<InboxRepository> =
    {
        InboxRepositoryImpl(
            androidContext(),
            get(),
            MemberAPI.getApiService(),
            NotificationType.Message
        )
    }
