/*
 * A second definition that builds an InboxRepositoryImpl for NotificationType.Message with the
 * same arguments as MessageInboxRepositoryDefinition.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.data.repository.InboxRepository
import com.melnevex.tunwalai.android.data.repository.InboxRepositoryImpl
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.android.ext.koin.androidContext
import org.koin.core.definition.Definition

/**
 * Each run of this lambda builds a new instance, and the registration decides whether it is
 * shared.
 */
internal val NamedMessageInboxRepositoryDefinition: Definition<InboxRepository> =
    {
        InboxRepositoryImpl(
            androidContext(),
            get(),
            MemberAPI.getApiService(),
            NotificationType.Message
        )
    }
