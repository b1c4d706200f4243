/*
 * Builds the announcement inbox repository for Koin from the Android context, one dependency that
 * Koin resolves by type, the API service and NotificationType.Announce.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.data.repository.AnnouncementInboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * The API service comes from MemberAPI directly, not from the Koin graph.
 */
internal val AnnouncementInboxRepositoryDefinition: Definition<InboxRepository> =
    {
        AnnouncementInboxRepositoryImpl(
            androidContext(),
            get(),
            MemberAPI.getApiService(),
            NotificationType.Announce
        )
    }
