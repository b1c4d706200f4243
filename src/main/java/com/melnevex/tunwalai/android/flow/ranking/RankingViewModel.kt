/*
 * Relays ranking-screen signals between screens through LiveData: filter-button clicks and
 * visibility, scroll-to-top requests, category changes, and one shared filter. Callers use the
 * emit methods, and observers read the public LiveData. Every emission uses postValue, so values
 * reach observers asynchronously on the main thread, and several posts made before delivery
 * collapse into the last one. A category change also resets the shared filter to an empty
 * RankingFilter.
 */
package com.melnevex.tunwalai.android.flow.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.melnevex.tunwalai.android.flow.ranking.category.CategoryInfo
import com.melnevex.tunwalai.android.flow.ranking.data.EndStatusFilter
import com.melnevex.tunwalai.android.flow.ranking.data.PeriodFilter
import com.melnevex.tunwalai.android.flow.ranking.data.RankingFilter
import com.melnevex.tunwalai.android.flow.ranking.data.SupportStatusFilter
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import com.melnevex.tunwalai.android.utils.Event

class RankingViewModel : ViewModel() {
    private val _filterButtonClickedEvent = MutableLiveData<Event<Unit>>()
    val filterButtonClickedEvent: LiveData<Event<Unit>> = _filterButtonClickedEvent
    /**
     * Whenever the backing field is null, the getter builds a fresh bundle with the RANKING
     * source, so each such read gives a new instance, and assigning null brings back that
     * fallback.
     */
    var amplitudeBundle: AmplitudeBundle? = null
        get() =
            field ?: AmplitudeBundle(AmplitudeTrackingController.EventSource.RANKING)

    fun emitOnCategoryChanged(category: CategoryInfo) {
        // The target property is declared further down, but this method runs only after
        // construction, so it is already initialized.
        _categoryChangedEvent.postValue(category)
        // Switching category resets the shared filter
        _sharedRankingFilter.postValue(RankingFilter())
    }

    fun emitOnFilterButtonClicked() {
        _filterButtonClickedEvent.postValue(Event(Unit))
    }

    private val _filterButtonVisible = MutableLiveData<Event<Boolean>>()
    val filterButtonVisible: LiveData<Event<Boolean>> = _filterButtonVisible
    fun emitFilterButtonVisible(visible: Boolean) {
        _filterButtonVisible.postValue(Event(visible))
    }

    private val _sharedRankingFilter = MutableLiveData(RankingFilter())
    val sharedRankingFilter: LiveData<RankingFilter> = _sharedRankingFilter
    fun emitRankingFilterChanged(newRankingFilter: RankingFilter) {
        // Each null field in the new filter keeps the current value, so callers can change one
        // dimension at a time. For example, current (end=A, period=P, support=null) plus new
        // (period=Q) gives (A, Q, null). A filter with every field null therefore changes nothing,
        // which is why a reset posts RankingFilter() directly.
        val currentValue = _sharedRankingFilter.value ?: RankingFilter()
        val periodStatusFor: PeriodFilter? = newRankingFilter.periodStatus ?: currentValue.periodStatus
        val endStatusFor: EndStatusFilter? = newRankingFilter.endStatus ?: currentValue.endStatus
        val supportStatusFor: SupportStatusFilter? = newRankingFilter.supportStatus ?: currentValue.supportStatus
        // Arguments are passed by position as end, period, support, so this order must match
        // RankingFilter's constructor.
        _sharedRankingFilter.postValue(
            RankingFilter(
                endStatusFor,
                periodStatusFor,
                supportStatusFor
            )
        )
    }

    private val _scrollToTopEvent = MutableLiveData<Event<Unit>>()
    val scrollToTopEvent: LiveData<Event<Unit>> = _scrollToTopEvent
    fun emitOnScrollToTop() {
        _scrollToTopEvent.postValue(Event(Unit))
    }

    private val _categoryChangedEvent = MutableLiveData<CategoryInfo>()
    val onCategoryChanged: LiveData<CategoryInfo> = _categoryChangedEvent

}
