/*
 * Creates a StoryDetailViewModel for Koin from three scope lookups: the dispatcher provider,
 * ReadProgressRepository and DeleteBookmarksRepository. Any parameters passed at resolution are
 * ignored.
 */
package com.melnevex.tunwalai.android.module

import com.melnevex.tunwalai.android.flow.my_read_history.DeleteBookmarksRepository
import com.melnevex.tunwalai.android.flow.story_detail.ReadProgressRepository
import com.melnevex.tunwalai.android.utils.CoroutineDispatcherProvider
import com.melnevex.tunwalai.android.viewmodel.StoryDetailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StoryDetailViewModelDefinition : Function2<Scope, ParametersHolder, StoryDetailViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): StoryDetailViewModel {
        // The constructor takes the three values in this order, and each type must be resolvable
        // from this scope, or Koin fails when creating the view model.
        return StoryDetailViewModel(
            viewModel.get<CoroutineDispatcherProvider>(),
            viewModel.get<ReadProgressRepository>(),
            viewModel.get<DeleteBookmarksRepository>()
        )
    }
}
