/*
 * Exposes the writer support status and two on/off UI flags as LiveData. getSupportWriterStatus
 * runs the repository call on an IO thread and delivers the result on the main thread. On success
 * it caches the status per user and publishes it; on failure it publishes the error. Both flags
 * start false and change only by toggling.
 */
package com.melnevex.tunwalai.android.flow.my_story

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.SupportWriterStatusModel
import com.melnevex.tunwalai.android.base.BaseViewModel
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.UserPref
import com.melnevex.tunwalai.android.utils.UserStorage
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class MyStoryViewModel(val supportWriterStatusRepository: SupportWriterStatusRepository) : BaseViewModel() {
    val supportWriterStatus = MutableLiveData<Result<SupportWriterStatusModel>>()

    fun getSupportWriterStatus() {
        compositeDisposable.add(
            supportWriterStatusRepository.execute()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The status is saved to UserPref only when a user id is present; a null
                        // id skips caching, but the result is still published.
                        val melnevexId = UserStorage.melnevexId
                        if (melnevexId != null) UserPref.setSupportWriterStatus(Contextor.getInstance().context, melnevexId, it)
                        supportWriterStatus.value = Result.success(it)
                    },
                    {
                        // Errors from the repository become Result.failure here rather than
                        // breaking the stream.
                        supportWriterStatus.value = Result.failure(it)
                    }))
    }

    private val _isSuccessEbookCreated = MutableLiveData<Boolean>().apply {
        value = false
    }

    val isSuccessEbookCreated: LiveData<Boolean> = _isSuccessEbookCreated

    fun toggleIsEbookCreated() {
        // The !! relies on the initial false set above; each call flips the current value.
        _isSuccessEbookCreated.value = !(_isSuccessEbookCreated.value!!)
    }


    private val _isUIGridMode = MutableLiveData<Boolean>().apply {
        value = false
    }

    val isUIGridMode: LiveData<Boolean> = _isUIGridMode

    fun toggleListGridMode() {
        _isUIGridMode.value = !(_isUIGridMode.value!!)
    }
}
