/*
 * Holds the state of a profile screen as a chain of LiveData and flows that starts from a
 * requested id. getInformation posts the id into profileParams, and profile loads that user. The
 * profile result then feeds the summary, fanboard visibility, the profile id and, together with
 * writerStatus, the income query. Balance, VIP and writer status are requested only when the
 * requested id equals the current user's id. Tab navigation, profile id and invalidation signals
 * are flows that are emitted from viewModelScope.
 */
package com.melnevex.tunwalai.android.flow.profile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.shared.models.UserProfileModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.common.get
import com.melnevex.tunwalai.android.common.getOrDefault
import com.melnevex.tunwalai.android.flow.profile.data.ProfileIdModel
import com.melnevex.tunwalai.android.flow.profile.data.UserBalanceInfo
import com.melnevex.tunwalai.android.flow.profile.data.VipInfo
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileIncomeUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileInfoUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryParams
import com.melnevex.tunwalai.android.flow.profile.domain.GetProfileSummaryUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.GetWriterStatusUseCase
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileDataSummary
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileIncomeParams
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileIncomeResult
import com.melnevex.tunwalai.android.kotlin.getMelnevexId
import com.melnevex.tunwalai.android.utils.AbsentLiveData
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserBalanceLiveData
import com.melnevex.tunwalai.android.utils.VIPStatusLiveData
import com.melnevex.tunwalai.android.utils.combineWith
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ProfileViewModel(
    private val getProfileInfoUseCase: GetProfileInfoUseCase,
    private val getWriterStatusUseCase: GetWriterStatusUseCase,
    private val getProfileSummaryUseCase: GetProfileSummaryUseCase,
    private val getProfileIncomeUseCase: GetProfileIncomeUseCase
) : ViewModel() {
    private val profileParams = MutableLiveData<String>()

    /**
     * switchMap drops the previous load whenever a new id is posted, and distinctUntilChanged
     * stops consecutive equal results from reaching observers again.
     */
    val profile: LiveData<Result<UserProfileModel>> = profileParams.switchMap { melnevexId ->
        getProfileInfoUseCase(melnevexId).asLiveData().distinctUntilChanged()
    }

    /**
     * With replay 1 and the tryEmit at construction, every collector receives one Unit as soon as
     * it subscribes. DROP_OLDEST lets tryEmit succeed without suspending, and back-to-back
     * invalidations collapse into the latest one.
     */
    private val _invalidateProfileFlow: MutableSharedFlow<Unit> = MutableSharedFlow<Unit>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).apply {
        tryEmit(Unit)
    }

    val invalidateProfileFlow: SharedFlow<Unit> get() = _invalidateProfileFlow

    private val _fanboardVisibleStatus = MediatorLiveData<Boolean>()

    val fanboardVisibleStatus: LiveData<Boolean> get() = _fanboardVisibleStatus

    private val _userBalance = MutableLiveData<Unit>()
    /**
     * LiveData does not filter repeated values, so each Unit posted here makes switchMap build a
     * new UserBalanceLiveData that replaces the previous source.
     */
    val userBalanceInfo: LiveData<UserBalanceInfo> = _userBalance.switchMap {
        UserBalanceLiveData()
    }

    private val _vipAmount = MutableLiveData<Unit>()
    /**
     * refreshVipBalance relies on this: each posted Unit swaps in a new VIPStatusLiveData.
     */
    val vipInfo: LiveData<VipInfo> = _vipAmount.switchMap {
        VIPStatusLiveData()
    }

    private val profileId = MediatorLiveData<String>()

    private val writerStatusParams = MutableLiveData<String>()
    val writerStatus: LiveData<Result<SupportWriterStatusModel>> =
        writerStatusParams.switchMap { melnevexId ->
            getWriterStatusUseCase(melnevexId).asLiveData()
        }

    /**
     * Stays null until setProfileId gets a non-null model. Null input is ignored, so once the
     * value is set it never returns to null.
     */
    private val _profileIdFlow: MutableStateFlow<ProfileIdModel?> = MutableStateFlow(null)

    val profileIdFlow: StateFlow<ProfileIdModel?> get() = _profileIdFlow

    val profileFlow: Flow<Result<UserProfileModel>> get() = profile.asFlow()

    /**
     * A result with no value switches to AbsentLiveData instead of calling the use case. isOwner
     * is true only when the profile's numeric id matches the signed-in id from AppConfig.
     */
    val profileSummary: LiveData<Result<ProfileDataSummary>> =
        profile.switchMap { profileResult ->
            val profile = profileResult.get()

            when (profile) {
                null -> AbsentLiveData()
                else -> getProfileSummaryUseCase(
                    GetProfileSummaryParams(
                        profile = profile,
                        profileId = profile.id,
                        isOwner = profile.melnevexNumericId == AppConfig.getInstance()
                            .getMelnevexId()
                    )
                ).asLiveData()
            }
        }

    private val _profileTabNavigation = MutableSharedFlow<ProfilePage>()
    val profileTabNavigation: SharedFlow<ProfilePage> get() = _profileTabNavigation

    /**
     * Eagerly starts collecting when the ViewModel is built. Until the first result arrives, and
     * for any result without a value, collectors see an empty UserProfileModel rather than the
     * last loaded one.
     */
    val profileLiveData: StateFlow<UserProfileModel> =
        profile.asFlow().map { result -> result.getOrDefault(UserProfileModel()) }.stateIn(
            viewModelScope, SharingStarted.Eagerly, UserProfileModel()
        )

    // Income is only requested for the signed-in user's own profile with writer status 3
    private val profileIncomeParams: LiveData<ProfileIncomeParams?> = profile.combineWith(
        writerStatus
    ) { profileResult, writerStatusResult ->
        val melnevexId = AppConfig.getInstance().getMelnevexId()

        // Either input may be null, and a result with no value also gives null. Any of these cases
        // yields no params. For example, your own profile with status 2 gives null, and another
        // user's profile with status 3 also gives null.
        val writerStatusModel = writerStatusResult?.get()
        val userProfile = profileResult?.get()

        when {
            userProfile == null || writerStatusModel == null -> null
            writerStatusModel.status != 3 -> null
            userProfile.melnevexNumericId != melnevexId -> null
            else -> ProfileIncomeParams(
                profile = userProfile,
                writerStatus = writerStatusModel
            )
        }
    }
    val profileIncomeResult: LiveData<Result<ProfileIncomeResult>?> =
        profileIncomeParams.switchMap { incomeParams ->
            when (incomeParams) {
                // When the params become null, switching to AbsentLiveData drops the earlier
                // income source, so a stale income query is not kept alive.
                null -> AbsentLiveData()
                else -> getProfileIncomeUseCase(incomeParams).asLiveData()
            }
        }

    init {
        // A missing profile, or a false or null isDisplayFanboard, maps to false. A value from
        // submitFanBoardVisibility holds only until the next profile emission overwrites it.
        _fanboardVisibleStatus.addSource(profile) { result: Result<UserProfileModel> ->
            _fanboardVisibleStatus.value = result.get()?.isDisplayFanboard == true
        }
        profileId.addSource(profile) { result: Result<UserProfileModel> ->
            result.get()?.let {
                // Only a non-null id updates profileId, so a profile without an id leaves the
                // previous value in place.
                it.id?.let(profileId::setValue)
            }
        }
    }

    fun getInformation(
        melnevexId: String,
        currentUserMelnevexId: String?,
        forceRefresh: Boolean = false
    ) {
        // A repeat call with the id already held is skipped unless forceRefresh is true.
        if (!forceRefresh && profileParams.value == melnevexId) return

        emitProfileParams(melnevexId)
        // A null currentUserMelnevexId never equals a String id, so it takes the else branch. In
        // that case only the profile is loaded, with no balance, VIP or writer status.
        when (melnevexId) {
            currentUserMelnevexId -> {
                _userBalance.postValue(Unit)
                _vipAmount.postValue(Unit)
                writerStatusParams.postValue(melnevexId)
            }

            else -> Unit
        }
    }

    fun emitProfileParams(melnevexId: String) {
        profileParams.postValue(melnevexId)
    }

    fun submitFanBoardVisibility(isVisible: Boolean) {
        _fanboardVisibleStatus.postValue(isVisible)
    }

    override fun onCleared() {
        // Detaches the sources that init attached to profile, before the base class clears the
        // ViewModel.
        _fanboardVisibleStatus.removeSource(profile)
        profileId.removeSource(profile)
        super.onCleared()
    }

    fun refreshVipBalance() {
        _vipAmount.postValue(Unit)
    }

    /**
     * This flow has no replay or buffer, so emit waits for current subscribers to take the page. A
     * page emitted while nothing collects is lost.
     */
    fun navigateToTab(profilePage: ProfilePage) {
        viewModelScope.launch {
            _profileTabNavigation.emit(profilePage)
        }
    }

    fun setProfileId(profileIdModel: ProfileIdModel?) {
        // A null model returns early, and StateFlow ignores a model equal to the current one.
        val profileId = profileIdModel ?: return
        viewModelScope.launch {
            _profileIdFlow.emit(profileId)
        }
    }

    fun invalidateProfileSection() {
        // The replay slot passes this latest Unit on to collectors that subscribe later.
        viewModelScope.launch {
            _invalidateProfileFlow.emit(Unit)
        }
    }
}
