/*
 * Caches the circle wheel info fetched from MemberAPI and derives quota checks from it.
 * checkWheelQuota fetches on the IO scheduler, stores the response data in listWheelInfo, then on
 * the main scheduler pushes the toInt form of "quota > 0" into isWheelReady. Observers therefore
 * see -1 until the first fetch ends. One instance is shared through the companion's getInstance.
 */
package com.melnevex.tunwalai.android.utils

import android.annotation.SuppressLint
import com.melnevex.shared.models.ListCircleWheelInfo
import com.melnevex.tunwalai.android.api.MemberAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import misatra.toInt
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject

class WheelDataUtil private constructor() {

    var listWheelInfo: ListCircleWheelInfo? = null
    private var quota = 0

    fun setQuota(counter: Int) {
        quota = counter
    }

    /**
     * Reads the quota from the cached listWheelInfo and falls back to 0 when the info or its quota
     * is null.
     */
    fun getQuota(): Int {
        listWheelInfo?.let { listWheel ->
            listWheel.quota?.let {
                return it
            }
        }
        return 0
    }

    /**
     * A promotion alone counts as having quota, even when the quota is 0.
     */
    fun getHasQuota(): Boolean {
        if (getQuota() > 0) {
            return true
        }
        if (listWheelInfo?.promotion != null) {
            return true
        }
        return false
    }

    val isWheelReady: BehaviorSubject<Int> = BehaviorSubject.createDefault(-1)

    @SuppressLint("CheckResult")
    fun checkWheelQuota(melnevexNubericId: String) {
        getListCircleWheel(melnevexNubericId)
                .subscribeOn(TunwalaiScheduler.ioScheduler())
                .observeOn(TunwalaiScheduler.mainScheduler())
                .subscribe({ result ->
                    isWheelReady.onNext(result.toInt())
                }, { error ->
                    // errors are ignored
                })

    }

    private fun getListCircleWheel(melnevexNumericId: String): Single<Boolean> {

        // Fetch failures are turned into false, so API errors end in onNext rather than the error
        // callback.
        return MemberAPI.getApiService().getCircleItemList(melnevexNumericId)
                .flatMap { result ->
                    listWheelInfo = result.data
                    Single.just(getQuota() > 0)
                }
                .onErrorReturnItem(false);
    }

    companion object {

        internal var instance: WheelDataUtil? = null

        fun getInstance(): WheelDataUtil {
            if (instance == null) {
                instance = WheelDataUtil()
            }
            return instance!!
        }
    }
}
