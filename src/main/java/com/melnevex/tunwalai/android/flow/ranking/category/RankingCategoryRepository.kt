package com.melnevex.tunwalai.android.flow.ranking.category

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.melnevex.shared.models.category.RankingCategoryNetwork
import com.melnevex.tunwalai.android.api.apiretro.CatalogV2ApiRetro
import com.melnevex.tunwalai.android.common.HasRxScheduler
import com.melnevex.tunwalai.android.utils.SharePrefUtil

class RankingCategoryRepository(
    private val context: Context,
    private val service: CatalogV2ApiRetro,
    private val scheduler: HasRxScheduler
) {
    private val _rankingCategoryList = MutableLiveData<List<RankingCategoryNetwork>>()
    private val _rankingCategory = MutableLiveData<RankingCategoryNetwork>()

    val rankingCategoryLiveData: LiveData<List<RankingCategoryNetwork>> get() = _rankingCategoryList
    val rankingCategory: LiveData<RankingCategoryNetwork> get() = _rankingCategory
    /**
     * Every read of this property starts a network refresh and returns the same LiveData.
     */
    val rankingCategoryList get() = run {
        refreshData()
        rankingCategoryLiveData
    }

    init {
        // Seeds the list from the shared-prefs cache. postValue is applied later on the main
        // thread, so the value can still be null right after construction.
        // A missing cache has no items; nothing is posted then, so observers wait for the refresh.
        SharePrefUtil.getCategoryList(context).data.items?.let { _rankingCategoryList.postValue(it) }
    }

    fun getRankingCategory(id: Int): LiveData<RankingCategoryNetwork> {
        // Reads the list as it is now. The result is null if the list has not arrived yet or no id
        // matches. Setting value requires the main thread.
        _rankingCategory.value = _rankingCategoryList.value?.firstOrNull { it.id == id }
        return rankingCategory
    }

    @SuppressLint("CheckResult")
    fun refreshData() {
        service.getCategoryList()
            .subscribeOn(scheduler.ioScheduler())
            .observeOn(scheduler.mainScheduler())
            .subscribe(
                { coreCategoryMain ->
                    SharePrefUtil.setCategoryList(context, coreCategoryMain)
                    // The cache is written before posting, so the next repository starts from this
                    // list. On error the cached list stays as it is.
                    _rankingCategoryList.postValue(coreCategoryMain.data.items)
                },
                { }
            )
    }

}
