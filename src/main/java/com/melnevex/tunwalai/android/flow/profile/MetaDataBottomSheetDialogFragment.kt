/*
 * Shows one ProfileSummary in a bottom sheet as a header from its key's title, a formatted total
 * and a vertical list of counts per category. The summary travels in the fragment arguments as a
 * Parcelable and is read lazily into mData. setupView fills the header and total, attaches the
 * adapter, loads the rows through bindItem and makes the OK button dismiss the sheet. Because
 * binding is assigned in onCreateView, setupView, showHeader and bindItem need that view to exist
 * first.
 */
package com.melnevex.tunwalai.android.flow.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.databinding.BottomSheetMetaDataBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.dialog.BaseBottomSheetDialogFragment
import com.melnevex.tunwalai.android.flow.profile.domain.ProfileSummary
import com.melnevex.tunwalai.android.flow.profile.domain.StatsKey
import com.melnevex.tunwalai.android.utils.NumberUtils

class MetaDataBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {
    companion object {
        fun newInstance(item: ProfileSummary): MetaDataBottomSheetDialogFragment {
            val bundle = Bundle()
            val fragment = MetaDataBottomSheetDialogFragment()
            fragment.arguments = bundle
            // The fragment holds this same Bundle object, so filling it after assigning arguments
            // still works.
            bundle.putParcelable("key_item", item)
            return fragment
        }
    }

    override fun getContentLayoutId(): Int = R.layout.bottom_sheet_option_list_dialog
    override fun getTheme(): Int = R.style.BottomSheetDialogTheme
    lateinit var binding: BottomSheetMetaDataBinding
    /**
     * Read once on first access; null when there are no arguments or no entry under the key.
     */
    val mData by lazy {
        arguments?.getParcelable<ProfileSummary>("key_item")
    }
    val mBottomSheetAdapter by lazy { MetaDataBottomSheetAdapter() }

    override fun initialize() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = BottomSheetMetaDataBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun setupView() {
        mData?.let { item ->
            showHeader(item.key.title)
            // A missing summary or total is shown as a formatted 0.
            binding.textViewCount.text = NumberUtils.getNumberFormat(item.summary?.total ?: 0)
        }
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = mBottomSheetAdapter
        }
        bindItem()
        binding.buttonOk.setOnClickListener {
            dismiss()
        }
    }

    fun showHeader(title: String?) {
        binding.textViewHeader.text = title
        // Wraps the title in fixed surrounding text.
        binding.textViewTitleCount.text = "ยอด${title}ทั้งหมด"
    }

    override fun bindListener() {
    }

    fun bindItem() {
        mData?.let { item ->
            mBottomSheetAdapter.setList(
                when (item.key) {
                    // COMMENT stats get a fourth row for profile counts, while every other key
                    // gets three rows. For example, a COMMENT summary with counts 5, 2, 0 and 1
                    // gives four rows, and a missing count shows as 0.
                    StatsKey.COMMENT -> listOf(
                        SelectiveModel(getString(R.string.title_selective_stat_novel), item.summary?.storyCount ?: 0),
                        SelectiveModel(getString(R.string.title_selective_stat_comic), item.summary?.comicCount ?: 0),
                        SelectiveModel(getString(R.string.title_selective_stat_tunlist), item.summary?.tunlistCount ?: 0),
                        SelectiveModel(getString(R.string.title_selective_stat_profile), item.summary?.profileCount ?: 0)
                    )
                    else -> listOf(
                        SelectiveModel(getString(R.string.title_selective_stat_novel), item.summary?.storyCount ?: 0),
                        SelectiveModel(getString(R.string.title_selective_stat_comic), item.summary?.comicCount ?: 0),
                        SelectiveModel(getString(R.string.title_selective_stat_tunlist), item.summary?.tunlistCount ?: 0)
                    )
                }
            )
        } ?: mBottomSheetAdapter.setList(emptyList())
    }
}
