/*
 * Registers Koin bindings for the inbox list: an adapter scoped to the list fragment and a view
 * model, both built from a notification type passed in as a runtime parameter.
 */
package com.melnevex.tunwalai.android.flow.inbox

import androidx.work.WorkManager
import com.melnevex.tunwalai.android.data.repository.NotificationType
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

val inboxModule = module {

    val inboxContext = InboxListFragment::class

    scope(TypeQualifier(inboxContext)) {
        scoped { (delegate: InboxListAdapter.Delegate, type: NotificationType) -> InboxListAdapter(delegate, type) }
    }

    viewModel { (type: NotificationType) ->
        InboxListViewModel(
            androidApplication(),
            WorkManager.getInstance(androidApplication()),
            get(),
            get(named(type)),
            type
        )
    }
}
