/*
 * Caches per-chapter tap counts in a Room database named after the current user's profile id and
 * sends them to the analytics API. sendTapStatisticV2 inserts a record keyed by a random ULID on
 * the IO scope and then flushes the whole cache. fectchCache sends each record in its own request.
 * The SupervisorJob keeps a failing coroutine from cancelling the others. A single INSTANCE is
 * created in the companion, so the database name comes from whichever profile is loaded when the
 * class is first used.
 */
package com.melnevex.tunwalai.android.controller

import com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticTransactionInfo
import androidx.room.Room
import com.github.guepardoapps.kulid.ULID
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.TapStatisticModel
import com.melnevex.tunwalai.android.api.AnalyticApi
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.datacenter.TunwalaiAnalyticDatabase
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import okhttp3.ResponseBody
import retrofit2.Response

class TuntapAnalyticController {
    private val job = SupervisorJob()
    private val coroutineScope = CoroutineScope(Dispatchers.IO + job)

    /**
     * The name is per user: profile id 42 gives "analytic_42", and no profile gives "analytic_0".
     */
    var db: TunwalaiAnalyticDatabase
        private set

    init {
        val context = Contextor.getInstance().context
        db = Room.databaseBuilder(
            context,
            TunwalaiAnalyticDatabase::class.java, "analytic_" + (AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: 0).toString()
        )
            .fallbackToDestructiveMigrationOnDowngrade()
            .build()
    }

    fun sendTapStatisticV2(storyId: String, chapterId: Int, tapCount: Int) {
        coroutineScope.async {
            // A count of zero or less stores nothing, but the existing cache is still flushed.
            if (tapCount > 0) {
                val taptap = TunwalaiAnalyticTransactionInfo(
                        ULID.random(),
                        AppConfig.getInstance().melnevexNumbericIdOrDeviceId,
                        storyId,
                        chapterId.toString(),
                        tapCount)
                db.analyticDao.insertOne(taptap)
            }

            fectchCache()
        }
    }

    // Sends every cached tap record; records accepted by the server are removed from the cache
    fun fectchCache() {
        // The database is read on the calling thread. From sendTapStatisticV2 this runs on the IO
        // dispatcher.
        val caches = db.analyticDao.allTransactionCache
        for (info in caches) {
            val tab = TapStatisticModel()
            tab.view = info.view
            tab.uuid = info.uuid
            // Ids already holding "deva/" pass unchanged; others get a prefix, e.g. "123" becomes
            // "melnevex/123".
            if (info.senderId.contains("deva/")) {
                tab.setSenderId(info.senderId)
            } else {
                tab.setSenderId("melnevex/" + info.senderId)
            }

            // Each record is sent in a separate request with the chapter id as a string, so
            // records succeed or fail one by one.
            AnalyticApi.sendTabStatistic(info.chapterId.toString(), tab, object : IRequestListener<Response<ResponseBody>> {
                override fun onComplete(result: Response<ResponseBody>) {
                    // HTTP 200 deletes the record, also for a guest sent with the device id.
                    // Other codes and errors leave it cached for the next flush.
                    if (result.code() == 200) {
                        // The delete runs as its own coroutine on the IO scope, so it does not run
                        // inside the network callback.
                        coroutineScope.async { db.analyticDao.delete(info) }
                        // The saved tap count keyed by info.toString() is reset to 0 as well, but
                        // only when both a context and a numeric id are available.
                        Contextor.getInstance().context?.let { context ->
                            AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.let { melnevexId ->
                                UserPref.saveTuntapCount(context, melnevexId, info.toString(), 0)
                            }
                        }
                    }
                }

                override fun onError(errorInfo: ErrorInfo) {
                }
            })
        }
    }

    companion object {
        val INSTANCE = TuntapAnalyticController()
    }
}
