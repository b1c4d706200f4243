/*
 * Caches the latest category load result and resolves one category by id from it. loadCategory
 * must have delivered a list before getRankingCategory can match anything. Before that,
 * categoryBind publishes null.
 */
package com.melnevex.tunwalai.android.flow.ranking.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import kotlinx.coroutines.launch

class ComicRankingCategoryViewModel(private val repository: ComicRankingCategoryRepository) :
    ViewModel() {

    private val _category = MutableLiveData<Result<List<RankingCategoryNetwork>>>()
    val category: LiveData<Result<List<RankingCategoryNetwork>>>
        get() = _category

    private val _categoryId = MutableLiveData<Int>()
    private val _categoryWithId = MutableLiveData<RankingCategoryNetwork>()
    val categoryWithId: LiveData<RankingCategoryNetwork>
        get() = _categoryWithId

    /**
     * Stores the id and then resolves it immediately against whatever list is cached at this
     * moment.
     */
    fun getRankingCategory(categoryId: Int) {
        _categoryId.value = categoryId
        categoryBind()
    }

    fun loadCategory() {
        viewModelScope.launch {
            // Each emission replaces the cached value in order, so observers see the loading state
            // and then the final outcome.
            repository.getCategory().collect {
                _category.value = it
            }
        }
    }

    fun categoryBind() {
        // Publishes null when no list is available or no category's id equals the stored id.
        _categoryWithId.value = _category.value?.get()?.find { it.id == _categoryId.value }
    }
}
