/*
 * Home category screen built on the catalog fragment, supplying the requests for active category
 * widgets and for the inactive widget state. The factory stores a toolbar flag in the arguments,
 * with true as the default, and ads layout is turned off.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import com.melnevex.shared.models.CoreCategoryWidgetModel
import com.melnevex.shared.models.CoreInactiveHomeWidgetModel
import com.melnevex.tunwalai.android.api.CatalogAPI
import com.melnevex.tunwalai.android.api.CatalogV2API
import io.reactivex.Single

class HomeCategoryFragment : MainCatalogFragment() {
    companion object {
        fun newInstance(): HomeCategoryFragment {
            return newInstance(true)
        }

        fun newInstance(shouldShowToolbar: Boolean): HomeCategoryFragment {
            val fragment = HomeCategoryFragment()
            val bundle = Bundle()
            bundle.putBoolean("shouldShowToolbar", shouldShowToolbar)
            fragment.arguments = bundle
            return fragment
        }
    }

    var titleTab: String = ""
    private var type = 0

    public fun setType(type: Int) {
        this.type = type
    }

    override fun getRequest(adRequest: String): Single<CoreCategoryWidgetModel> {
        // The catalog client is initialised or re-initialised on every call before its apiService
        // is used for the category widgets.
        CatalogAPI().initOrReInit()
        return CatalogAPI.apiService.getWidgetCategories(adRequest)
    }

    override fun getRequestInactive(): Single<CoreInactiveHomeWidgetModel> {
        return CatalogV2API.apiService.getWidgetCategoryInActive()
    }

    /**
     * Always false, so this screen never asks for the ads layout.
     */
    override fun showLayoutAds(): Boolean {
        return false
    }


}
