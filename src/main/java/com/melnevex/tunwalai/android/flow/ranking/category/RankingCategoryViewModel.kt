/*
 * Exposes the ranking category list and one selected category to the UI, both read from
 * RankingCategoryRepository. Reading categories at construction also starts a network refresh. A
 * selected id goes through categoryId, and switchMap looks it up in whatever list the repository
 * holds at that moment.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.RxViewModel

class RankingCategoryViewModel(
    private val repository: RankingCategoryRepository
) : RxViewModel() {

    val categories: LiveData<List<RankingCategoryNetwork>> =
        run {
            repository.rankingCategoryList
        }

    private val categoryId = MutableLiveData<Int>()

    /**
     * The lookup is a snapshot: if the list has not loaded yet or no item has the id, the value is
     * null, and it is not recomputed when the list arrives later.
     */
    val category: LiveData<RankingCategoryNetwork> =
        categoryId.switchMap { repository.getRankingCategory(it) }

    fun getRankingCategory(id: Int) {
        categoryId.postValue(id)
    }

    class Factory(private val context: Context) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return RankingCategoryViewModel(
                repository = RankingCategoryRepository(
                    context = context,
                    service = CatalogV2API.apiService,
                    scheduler = TunwalaiScheduler
                )
            ) as T
        }
    }
}
