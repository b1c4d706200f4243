package com.melnevex.tunwalai.android.activity

import android.content.DialogInterface
import android.graphics.ColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.MultiPintoDetail
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.utils.InternetConnectionUtil
import com.melnevex.shared.utils.extension.AlertDialogExtension
import com.melnevex.tunwalai.android.api.CatalogV2API
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.common.observer.TunwalaiSingleObserverExperiment
import com.melnevex.tunwalai.android.databinding.ActivityComicDetailBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabStoryType
import com.melnevex.tunwalai.android.flow.story_detail.ViewTypeValue
import com.melnevex.tunwalai.android.model.TabNVPModel
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import org.json.JSONArray

class ComicDetailActivity : BaseActivity() {

    companion object

    data class ToolbarProperties(
        var textColor: Int,
        var colorFilter: ColorFilter,
        var gradientDrawable: GradientDrawable?,
        var bgDrawable: ColorDrawable?
    )

    lateinit var binding: ActivityComicDetailBinding

    // true when the story has no Pinto e-books to cross-sell
    private var isPinto = false

    private var mTabData: TabNVPLayoutAdapter? = null

    private fun check4G(function: () -> Unit) {
        // On a mobile network the action runs only from the confirmation dialog's callback.
        // Otherwise it runs at once.
        if (InternetConnectionUtil.checkIsMobileNetwork(this)) {
            AlertDialogExtension.setAlertDialog(
                this, "",
                getString(R.string.you_have_download_on_mobile_network)
                , true, getString(R.string.download)
                , getString(R.string.cancel),
                object : Check4GDialogListener {
                    override fun onButtonClick(isHuge: Boolean?) {
                        function()
                    }

                }
            )
        } else {
            function()
        }
    }

    private fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter()
        // Four spans match the four tabs set below, one row. DESC starts selected.
        binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = mTabData
        mTabData?.setDataItem(
            listOf(
                TabNVPModel(TabStoryType.DESC.title, true),
                TabNVPModel(TabStoryType.REVIEW.title),
                TabNVPModel(TabStoryType.EBOOK.title),
                TabNVPModel(TabStoryType.CHAPTER.title)
            )
        )

        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                // The app bar collapses before jumping, so the target section is not hidden under
                // the expanded header.
                binding.appBar.setExpanded(false)
                mTabData?.tabSelect(data.title)
                when (data.title) {
                    // The description section uses view type 0.
                    TabStoryType.DESC.title -> findIndexViewType(0)
                    TabStoryType.REVIEW.title -> findIndexViewType(ViewTypeValue.RATING_REVIEW.value)
                    TabStoryType.EBOOK.title -> findIndexViewType(ViewTypeValue.PROMOTION_EBOOK.value)
                    else -> findIndexViewType(ViewTypeValue.CHAPTER_HEADER.value)
                }
            }
        })
    }

    private fun shiftSpanCountLayoutManager() {
        val size = mTabData?.itemCount ?: 0
        (binding.recyclerViewTab.layoutManager as? GridLayoutManager)?.spanCount = size.takeIf { it != 0 } ?: 1
    }

    private fun showErrorDialog(title: String? = null, message: String?, listener: DialogInterface.OnDismissListener? = null) {
        with(ErrorBottomSheetDialogFragment.newInstance(title, message)) {
            setOnDismissListener(listener)
            show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
        }
    }

    private fun fetchPinto() {
        CatalogV2API.getApiService().getPintoStory(getStoryId(), pageIndex = 1, pageSize = 10)
            .doOnSubscribe {
                // The subscription is tracked in compositeDisposable so it can be disposed with
                // the screen.
                compositeDisposable.add(it)
            }
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(object : TunwalaiSingleObserverExperiment<ApiResult<PintoListModel>>() {
                override fun onComplete(result: ApiResult<PintoListModel>) {
                    // An empty or missing item list drops the EBOOK tab, so the remaining tabs
                    // must be respread across the row.
                    isPinto = result.data.items.isNullOrEmpty()
                    if (isPinto == true) {
                        mTabData?.removeTabItem(TabStoryType.EBOOK.title)
                        shiftSpanCountLayoutManager()
                    }

                    // total is the catalog's totalItems, which can exceed the ids sent here, since
                    // only page 1 with up to 10 items is requested.
                    if (result.data.items.isNotEmpty()) {
                        bindPinto(
                            result.data.items.map { it.id }, result.data.totalItems
                        )
                    }
                }


                override fun onError(errorInfo: ErrorInfo) {
                    // A failed catalog call clears the cross-sell list but leaves the EBOOK tab in
                    // place.
                    mComicDetailAdapter.setPinto(arrayListOf(), 0)
                }
            })
    }

    fun bindPinto(res: List<String>, total: Int) {
        val filter = JSONArray(res)
        val modal = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }"
            , "{ \"filter\": { \"whitelistIds\" : $filter } }"
        )
        PintoCrossSaleApi.getApiService().pathQueryManyPinto(modal).subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(ResultSingleObserver<MultiPintoDetail> { result ->
                result.apply {
                    getOrNull()?.let {
                        mComicDetailAdapter.setPinto(it.data.ebooks.edges.toMutableList(), total)
                    }

                    // On failure the adapter is cleared with a zero total before the error is
                    // shown, so no stale e-books remain.
                    exceptionOrNull()?.let { err ->
                        mComicDetailAdapter.setPinto(arrayListOf(), 0)
                        showErrorDialog(getString(R.string.text_error_dialog_title), err.message)
                    }
                }
            })
    }

    override fun getScreenName(): String {
        return "ComicDetailActivity"
    }
}
