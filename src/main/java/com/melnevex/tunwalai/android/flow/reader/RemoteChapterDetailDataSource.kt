/*
 * Fetches a chapter's detail from the network as an RxJava Single and unwraps the response's data
 * field. It uses UserAPI by chapter id, or MemberAPI by user and chapter id. Both methods map HTTP
 * 403 and 406 failures to reader exceptions, so callers can tell a chapter that must be bought
 * from one scheduled for later posting. Every other error passes through unchanged.
 */
package com.melnevex.tunwalai.android.flow.reader

import com.melnevex.shared.models.ChapterDetailModel
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.common.TunwalaiErrorException
import com.melnevex.shared.models.exception.TunwalaiReaderNotPurchaseException
import com.melnevex.shared.models.exception.TunwalaiReaderSchedulePostException
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.utils.orZero
import io.reactivex.Single
import org.json.JSONObject
import retrofit2.HttpException

class RemoteChapterDetailDataSource : ChapterDetailDataSource {

    override fun getChapterDetail(chapterId: String): Single<ChapterDetailModel> {

        // map runs only on success. onErrorResumeNext sees any error from the call, including
        // HttpException for non-2xx replies, and returns a Single that re-emits an error rather
        // than swallowing it.
        return UserAPI.apiService.getChapterDetail(chapterId).map {
            it.data
        }.onErrorResumeNext {
            return@onErrorResumeNext when (it) {
                is HttpException -> {
                    when {
                        // A 403 becomes TunwalaiReaderNotPurchaseException, carrying the HTTP
                        // status message rather than the body.
                        it.response()?.code().orZero() == 403 -> Single.error(
                            TunwalaiReaderNotPurchaseException(
                                it.message()
                            )
                        )
                        it.response()?.code().orZero() == 406 -> {
                            // The error body is read once and parsed as JSON into ErrorInfo
                            // together with the status code.
                            val errorInfo = ErrorInfo.create(
                                it.code(),
                                JSONObject(it.response()?.errorBody()?.string() ?: "")
                            )
                            val error = TunwalaiErrorException.create(errorInfo)
                            // The parsed error is wrapped twice, so callers catching
                            // TunwalaiReaderSchedulePostException still reach the server's error
                            // details.
                            Single.error(TunwalaiReaderSchedulePostException(error))
                        }
                        else -> Single.error(it)
                    }
                }
                else -> Single.error(it)
            }
        }
    }

    /**
     * Uses the same error mapping as getChapterDetail, written out a second time, so keep both in
     * step when changing either.
     */
    override fun getChapterComicDetail(userId: String, chapterId: String): Single<ChapterDetailModel> {
        return MemberAPI.apiService.getChapterComicDetail(userId, chapterId).map {
            it.data
        }.onErrorResumeNext {
            return@onErrorResumeNext when (it) {
                is HttpException -> {
                    when {
                        it.response()?.code().orZero() == 403 -> Single.error(
                            TunwalaiReaderNotPurchaseException(
                                it.message()
                            )
                        )
                        it.response()?.code().orZero() == 406 -> {
                            val errorInfo = ErrorInfo.create(
                                it.code(),
                                JSONObject(it.response()?.errorBody()?.string() ?: "")
                            )
                            val error = TunwalaiErrorException.create(errorInfo)
                            Single.error(TunwalaiReaderSchedulePostException(error))
                        }
                        else -> Single.error(it)
                    }
                }
                else -> Single.error(it)
            }
        }
    }

}
