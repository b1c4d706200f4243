package com.melnevex.tunwalai.android.activity.ebook

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.StoryDetailModel
import com.melnevex.shared.models.ebook.EBookDetailInfo
import com.melnevex.shared.models.pintoebooks.DataModal
import com.melnevex.shared.models.pintoebooks.PintoListModel
import com.melnevex.shared.models.v2.story.StoryInfo
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.api.pinto.PintoCrossSaleApi
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.common.observer.ResultSingleObserver
import com.melnevex.tunwalai.android.databinding.ActivityEbookDetailV4Binding
import com.melnevex.tunwalai.android.databinding.LayoutSnackbarCompleteThreadBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.edit_story_detail.ErrorBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.story_detail.TabEbookType
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.model.TabNVPModel
import com.melnevex.tunwalai.android.ui.tabwithoutviewpager.TabNVPLayoutAdapter
import org.json.JSONArray

@SuppressLint("SetTextI18n")
class EbookDetailActivityV2 : BaseActivity() {

    companion object

    private lateinit var binding: ActivityEbookDetailV4Binding

    private var mTabData: TabNVPLayoutAdapter? = null

    private var ebookDetail: EBookDetailInfo? = null
    private lateinit var title: String
    fun initSnackBar(str: String, type: Boolean = true) {
        // The text is empty because the message is set in the custom layout; the snackbar shows
        // for 2000 ms.
        val snack_bar = Snackbar.make(binding.root, "", 2000)
        val snackLayout = snack_bar.view
        snack_bar.view.background = ContextCompat.getDrawable(snack_bar.context, R.drawable.container_snackbar)

        val layoutSnackbarBinding = LayoutSnackbarCompleteThreadBinding.inflate(layoutInflater)
        layoutSnackbarBinding.textViewMessageSnack.text = str
        // type true shows the check icon, false the error icon.
        layoutSnackbarBinding.imvIcon.setImageResource(if (type) R.drawable.ic_check_snack else R.drawable.ic_error_snack_bar)
        layoutSnackbarBinding.imvCloseSnack.apply {
            // The close button is hidden, so the snackbar only ends once its duration runs out.
            this.gone()
            setOnClickListener {
                snack_bar.dismiss()
            }
        }
        // add the custom layout to the snackbar view
        val snackBarLayout = snackLayout as Snackbar.SnackbarLayout
        // Index 0 places the custom view ahead of the snackbar's default children.
        snackBarLayout.addView(layoutSnackbarBinding.root, 0)

        // show the snackbar
        snack_bar.show()
    }

    private fun generateTabLayout() {
        mTabData = TabNVPLayoutAdapter()
        binding.recyclerViewTab.layoutManager =
            GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        binding.recyclerViewTab.adapter = mTabData
        // The first tab starts selected; list order sets each tab's place in the 4-column grid.
        mTabData?.setDataItem(
            listOf(
                TabNVPModel(TabEbookType.INTRO.title, true),
                TabNVPModel(TabEbookType.DESC.title),
                TabNVPModel(TabEbookType.EBOOK.title),
                TabNVPModel(TabEbookType.REVIEW.title)
            )
        )
        mTabData?.setOnItemClickListener(object : TabNVPLayoutAdapter.TabListener {
            override fun onSelect(data: TabNVPModel) {
                // Collapses the app bar, then marks the tapped tab selected before scrolling to
                // the top of its section.
                binding.appBar.setExpanded(false)
                mTabData?.tabSelect(
                    data.title
                )
                when (data.title) {
                    TabEbookType.INTRO.title -> {
                        binding.layoutDescription.requestFocus()
                        // View.y is relative to the parent, so this offset lands on the section
                        // only while it is a direct child of the scrolled content.
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutDescription.y.toInt())
                    }

                    TabEbookType.DESC.title -> {
                        binding.lnDescThisEbook.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.lnDescThisEbook.y.toInt())
                    }

                    TabEbookType.EBOOK.title -> {
                        binding.layoutOtherInSeries.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutOtherInSeries.y.toInt())
                    }

                    TabEbookType.REVIEW.title -> {
                        binding.layoutReview.root.requestFocus()
                        binding.nestedScrollView.smoothScrollTo(0, binding.layoutReview.root.y.toInt())
                    }
                }
            }
        })
    }

    /**
     * Each call without isClear drops one column from the tab grid, e.g. 4 becomes 3; isClear
     * restores 4. If the current manager is not a GridLayoutManager, 4 is used as the base.
     */
    private fun shiftSpanCountLayoutManager(isClear: Boolean = false) {
        val spanCount = (binding.recyclerViewTab.layoutManager as? GridLayoutManager)?.spanCount ?: 4
        if (isClear) {
            binding.recyclerViewTab.layoutManager = GridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        } else {
            binding.recyclerViewTab.layoutManager = GridLayoutManager(this, spanCount - 1, RecyclerView.VERTICAL, false)
        }
    }


    private fun fetchPinto() {
        EbookWriterAPI.getInstance()
            .getAllMyEBookPintoThumbnail(
                ebookId.toString(),
                1,
                10,
                object : IRequestListener<ApiResult<PintoListModel>> {


                    override fun onComplete(result: ApiResult<PintoListModel>) {
                        if (result.data.items.isNotEmpty()) {

                            // Only page 1 with a page size of 10 is fetched, so the edit button
                            // appears only when the total exceeds what that page can hold.
                            if (result.data.totalItems > 10) {
                                binding.pintoSection.buttonEditPinto.visible()
                            } else {
                                binding.pintoSection.buttonEditPinto.gone()
                            }

                            binding.layoutPintoSection.visible()
                            // Spaces pad the count on both sides inside the parentheses.
                            binding.pintoSection.textViewPintoCount.text = " (${result.data.totalItems}) "
                            val sortingItems = result.data.items
                            // Only the ids go on to the cross-sale query, in the order the list
                            // API returned them.
                            bindPinto(sortingItems.map { it.id })

                        } else {
                            binding.layoutPintoSection.gone()
                        }
                    }


                    override fun onError(errorInfo: ErrorInfo) {
                        binding.layoutPintoSection.gone()
                    }
                }
            )
    }

    fun bindPinto(res: List<String>) {
        // JSONArray quotes each id, so its string form drops straight into the variables JSON as
        // whitelistIds, e.g. ["a","b"].
        val jsonArray = JSONArray(res)
        val data = DataModal(
            "query (\$filter: EbooksFilter){ ebooks (filter: \$filter) { edges { node { _id webUrl title coverImageUrl authorNames originalPriceThb priceThb webUrl discountRatio discount { endedAt } description } } } }",
            "{ \"filter\": { \"whitelistIds\" : $jsonArray } }"
        )
        PintoCrossSaleApi
            .getApiService()
            .pathQueryManyPinto(data)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe(
                ResultSingleObserver(
                    null,
                    {
                        if (it.isSuccess) {
                            it.getOrNull()?.let {
                                // The title view and the list are shown in turn: the title only
                                // when no ebooks come back, the list only when some do.
                                binding.pintoSection.textViewTitle.isVisible = it.data.ebooks.edges.isEmpty()
                                binding.pintoSection.recyclerViewPinto.isVisible = it.data.ebooks.edges.isNotEmpty()
                                val data = StoryDetailModel().apply {
                                    storyInformation = StoryInfo().apply {
                                        // Without ebookDetail, the ids fall back to 0 and the
                                        // story type is always "novel".
                                        this.id = ebookDetail?.storyId ?: 0L
                                        this.writerMelnevexNumericId = ebookDetail?.authorId ?: 0L
                                        this.storyType = "novel"
                                        this.groupId = ebookDetail?.groupId ?: 0
                                    }
                                }
                                mPintoAdapter.bindData(it.data.ebooks.edges.toMutableList(), data)
                            }
                        }

                        // A failed result hides the whole pinto section and shows the error sheet;
                        // a success skips this block.
                        it.exceptionOrNull()?.let {
                            binding.layoutPintoSection.gone()
                            showErrorDialog(
                                getString(R.string.text_error_dialog_title),
                                it.message
                            )
                        }
                    }
                )
            )
    }


    private fun showErrorDialog(title: String? = null, message: String?, dismissListener: DialogInterface.OnDismissListener? = null) {
        val fragment = ErrorBottomSheetDialogFragment.newInstance(title, message).apply {
            setOnDismissListener(dismissListener)
        }
        // The tag is the name under which the sheet is added to the fragment manager.
        fragment.show(supportFragmentManager, "ErrorBottomSheetDialogFragment")
    }

    private fun openAllReviewPage() {
    }
}
