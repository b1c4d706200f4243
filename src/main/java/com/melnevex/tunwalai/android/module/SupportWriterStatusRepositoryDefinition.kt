/*
 * Builds the support writer status repository for Koin by wrapping a local and a remote data
 * source, both created here rather than registered in Koin.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_story.LocalSupportWriterStatusDataSource
import com.melnevex.tunwalai.android.flow.my_story.RemoteSupportWriterStatusDataSource
import com.melnevex.tunwalai.android.flow.my_story.SupportWriterStatusRepository
import com.melnevex.tunwalai.android.flow.my_story.SupportWriterStatusRepositoryImpl
import org.koin.core.definition.Definition

internal val SupportWriterStatusRepositoryDefinition: Definition<SupportWriterStatusRepository> =
    {
        SupportWriterStatusRepositoryImpl(
            LocalSupportWriterStatusDataSource(
                get()
            ),
            RemoteSupportWriterStatusDataSource(
                get()
            )
        )
    }
