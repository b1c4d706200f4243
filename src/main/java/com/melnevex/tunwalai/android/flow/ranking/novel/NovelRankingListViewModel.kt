/*
 * Holds the novel ranking list's view model, which adds nothing to RxViewModel, and a factory that
 * builds it for ViewModelProvider.
 */
package com.melnevex.tunwalai.android.flow.ranking.novel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.melnevex.tunwalai.android.common.RxViewModel

class NovelRankingListViewModel : RxViewModel() {

    companion object {

    }

    class Factory : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The check passes when the requested class is NovelRankingListViewModel or one of its
            // supertypes; any other class throws.
            if (modelClass.isAssignableFrom(NovelRankingListViewModel::class.java)) {
                return NovelRankingListViewModel() as T
            } else {
                throw IllegalStateException("Factory method was support NovelRankingListViewModel only.")
            }
        }

    }
}
