/*
 * Holds the user's pending frame and badge choice and submits both together. Both selections start
 * from the profile assets cached in UserStorage, falling back to id 0 and an empty URL.
 * selectFrame and selectBadge replace these selections. submitFrameBadge sends their ids and
 * publishes Loading, then the repository result, on a shared flow; on success it writes the choice
 * back into UserStorage.
 */
package com.melnevex.tunwalai.android.flow.profile_frame

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melnevex.shared.models.ProfileAssetsModel
import com.melnevex.shared.models.profile_frame.OwnedProfileFrameModel
import com.melnevex.tunwalai.android.common.Result
import com.melnevex.tunwalai.android.utils.UserStorage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EditProfileFrameViewModel(
    private val updateFrameBadgeRepository: UpdateFrameBadgeRepository
) : ViewModel() {
    /**
     * Read once at construction, so later changes to UserStorage do not alter the starting
     * selection.
     */
    private val userProfileAssets: ProfileAssetsModel? = UserStorage.profile?.profileAssets

    private val _selectedFrame = MutableStateFlow<OwnedProfileFrameModel>(
        OwnedProfileFrameModel(
            userProfileAssets?.profileFrameId ?: 0L,
            userProfileAssets?.profileFrameUrl.orEmpty(),
            "",
            ""
        )
    )
    val selectedFrame: StateFlow<OwnedProfileFrameModel> = _selectedFrame

    private val _selectedBadge = MutableStateFlow<OwnedProfileFrameModel>(
        OwnedProfileFrameModel(
            userProfileAssets?.profileBadgeId ?: 0L,
            userProfileAssets?.profileBadgeUrl.orEmpty(),
            "",
            ""
        )
    )
    val selectedBadge: StateFlow<OwnedProfileFrameModel> = _selectedBadge

    /**
     * With no replay or buffer, Loading and the result are dropped if nothing is collecting, so
     * the screen must collect before calling submitFrameBadge.
     */
    private val _updateProfileFrameFlow: MutableSharedFlow<Result<Unit>> = MutableSharedFlow()
    val updateProfileFrameFlow: SharedFlow<Result<Unit>> = _updateProfileFrameFlow

    private val _shouldShowConfirmLayout = MutableStateFlow(false)
    val shouldShowConfirmLayout: StateFlow<Boolean> = _shouldShowConfirmLayout

    fun selectFrame(frame: OwnedProfileFrameModel) {
        viewModelScope.launch {
            _selectedFrame.emit(frame)
        }
    }

    fun selectBadge(badge: OwnedProfileFrameModel) {
        viewModelScope.launch {
            _selectedBadge.emit(badge)
        }
    }

    fun submitFrameBadge(melnevexId: String?) {
        if (melnevexId == null) return
        // Id 0 means nothing is chosen and is sent as null; for example, a user with no frame who
        // picks only a badge submits a null frame id.
        val selectedFrameId: Long? = selectedFrame.value.id.takeIf { it != 0L }
        val selectedBadgeId: Long? = selectedBadge.value.id.takeIf { it != 0L }
        viewModelScope.launch {
            _updateProfileFrameFlow.emit(Result.Loading)
            // wait 1 sec before sending the update
            delay(1_000)
            // The result is emitted whether or not it succeeded. UserStorage is changed only on
            // Success, and only when a profile with assets is already cached.
            updateFrameBadgeRepository.execute(melnevexId, selectedFrameId, selectedBadgeId).apply {
                if (this is Result.Success) {
                    // update frame and badge in UserStorage
                    UserStorage.profile?.profileAssets?.let {
                        it.profileFrameUrl = selectedFrame.value.imageUrl
                        it.profileFrameId = selectedFrameId
                        it.profileBadgeUrl = selectedBadge.value.imageUrl
                        it.profileBadgeId = selectedBadgeId
                    }
                }
                _updateProfileFrameFlow.emit(this)
            }
        }
    }

    fun showConfirmLayout() {
        // Nothing here ever sets it back to false.
        _shouldShowConfirmLayout.value = true
    }
}
