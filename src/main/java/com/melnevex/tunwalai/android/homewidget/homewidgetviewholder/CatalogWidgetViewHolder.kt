/*
 * Base class for home catalog widget holders. Subclasses override bind and onViewRecycled, which
 * do nothing by default. trackImpressionUrl sends impression pings on the IO scheduler: one
 * request for the model's impression URL and one for its third-party impression URL, each sent
 * only if it is not null. Results and errors are thrown away.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.api.TrackerThirdPartyAPI
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import io.reactivex.Observable

abstract class CatalogWidgetViewHolder(binding: View) : RecyclerView.ViewHolder(binding) {
    open fun bind(model: CategoryWidgetModel) {

    }

    open fun onViewRecycled() {
    }

    fun trackImpressionUrl(model: CategoryWidgetModel) {
        var impUrl: String? = model.getImpressionUrl()

        impUrl?.let {
            var observable = Observable.fromCallable {
                TrackerThirdPartyAPI.getSendData(it)
                impUrl = null
            }.subscribeOn(TunwalaiScheduler.ioScheduler())

            // The empty error callback stops a failed request from reaching RxJava's global error
            // handler.
            observable.subscribe({}, {})
            impUrl = null
        }

        // Sent on its own, whether or not the first URL was present or sent.
        var endcap3rdImpUrl: String? = model.getThirdPartyImpressionUrl()
        endcap3rdImpUrl?.let {
            var observableEndcap3rd = Observable.fromCallable {
                TrackerThirdPartyAPI.getSendData(it)
                endcap3rdImpUrl = null
            }.subscribeOn(TunwalaiScheduler.ioScheduler())

            observableEndcap3rd.subscribe({}, {})
            endcap3rdImpUrl = null
        }
    }
}
