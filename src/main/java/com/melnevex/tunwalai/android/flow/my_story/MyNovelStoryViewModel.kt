/*
 * Exposes the writer's story list to the UI as loading, success or error states. One subscription
 * to the repository stream is made at construction. `getMyNovelStory` then sets `Loading` and
 * either fires the repository trigger or resubscribes if an error has ended the stream. Failures
 * are turned into a `TunwalaiErrorException` before being posted.
 */
package com.melnevex.tunwalai.android.flow.my_story

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.tunwalai.android.base.BaseAndroidViewModel
import com.melnevex.tunwalai.android.base.State
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException

class MyNovelStoryViewModel(
  application: Application,
  private val importCountRepository: MyNovelImportCountRepository,
  private val novelStoryRepository: MyNovelStoryRepository
) : BaseAndroidViewModel(application) {
  val myNovelStory = MutableLiveData<State<List<WriterStoryInfo>>>()
  val hasImportedTransaction = MutableLiveData<Result<Boolean>>()
  /**
   * Kept so `getMyNovelStory` can tell whether an error has disposed the current stream.
   */
  private var myNovelStorySubscription: Disposable? = null

  init {
    // Subscribed here; getMyNovelStory only fires the trigger and results arrive through this
    // subscription, which the next getMyNovelStory makes again after an error ends it.
    subscribeMyNovelStory()
  }

  private fun subscribeMyNovelStory() {
    compositeDisposable.add(novelStoryRepository
      .getData()
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        myNovelStory.value = State.Success(it)
      }, {
        // For HTTP failures, the error body is parsed as JSON into an `ErrorInfo` carrying the
        // status code. A body that is not valid JSON gives an unknown server error with the same
        // code. Any other throwable maps to the default error.
        val error: TunwalaiErrorException = if (it is HttpException) {
          val response = it.response()
          val errorInfo = try {
            val jObjError = JSONObject(response?.errorBody()?.string())
            ErrorInfo.create(it.code(), jObjError)
          } catch (e: JSONException) {
            // error exception from HttpException
            ErrorInfo.createUnknownServerError(it.code())
          }
          TunwalaiErrorException.create(errorInfo)
        } else {
          TunwalaiErrorException.create(ErrorInfo.createDefaultError())
        }
        myNovelStory.value = State.Error(error)
      }).also { myNovelStorySubscription = it })
  }

  fun getMyNovelStory() {
    myNovelStory.value = State.Loading(false)
    // A new subscription gets the last trigger replayed, so it fetches without another one.
    if (myNovelStorySubscription?.isDisposed == true) subscribeMyNovelStory() else novelStoryRepository.execute()
  }
}
