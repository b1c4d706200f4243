/*
 * Keeps the ranking category state for the UI. getCategory collects the repository flow and copies
 * every result into category. getRankingCategory looks up one entry by id in the most recently
 * held list and publishes the match, or null, to categoryWithId.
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

class EbookRankingCategoryViewModel(private val repository: EbookRankingCategoryRepository): ViewModel(){

    private val _category= MutableLiveData<Result<List<RankingCategoryNetwork>>>()
    private val _categoryId= MutableLiveData<Int>()
    private val _categoryWithId= MutableLiveData<RankingCategoryNetwork?>()

    val category: LiveData<Result<List<RankingCategoryNetwork>>>
        get() = _category

    val categoryWithId: LiveData<RankingCategoryNetwork?>
        get() = _categoryWithId

    /**
     * The lookup only succeeds after getCategory has delivered a Success. Calling it earlier
     * publishes null, and nothing repeats the lookup when the list arrives later.
     */
    fun getRankingCategory(id: Int){
        _categoryId.value = id
        categoryBind()
    }

    fun getCategory(){
        viewModelScope.launch {
            repository.getCategory().collect {
                // setValue works here because viewModelScope runs on the main dispatcher.
                _category.value = it
            }
        }
    }

    private fun categoryBind(){
        // For held ids [3, 7], id 7 yields the entry with id 7 and id 5 yields null.
        _categoryWithId.value = _category.value?.get()?.firstOrNull{ it.id == _categoryId.value }
    }
}
