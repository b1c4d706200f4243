/*
 * Shows a list of ranked items handed in through fragment arguments. newInstance packs the models,
 * a type and a coin flag into a Bundle, and onCreate reads them back into fields. onViewCreated
 * then builds the adapter from those fields and attaches it to the RecyclerView reached through
 * the view binding. The arguments must therefore be set before onCreate, and recyclerView is
 * usable only once the view exists.
 */
package com.melnevex.tunwalai.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.CategorySubWidgetModel
import com.melnevex.tunwalai.android.adapter.home.NewRankEbookFragmentAdapter
import com.melnevex.tunwalai.android.databinding.FragmentNewRankBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate
import com.melnevex.tunwalai.android.tracking.AmplitudeTrackingController

open class BaseNewRankFragment : BaseFragment() {

    private var mCategorySubWidgetModel: List<CategorySubWidgetModel>? = null
    private var newRankFragmentAdapter: NewRankEbookFragmentAdapter? = null
    /**
     * Passed to the adapter only in initInstance, so changing it after the view is built does not
     * reach the existing adapter.
     */
    var type: Int = BOOK_TYPE
    private var isShowCoin: Boolean = true

    private val binding by FragmentViewBindingDelegate {
        FragmentNewRankBinding.bind(it)
    }

    val recyclerView: RecyclerView
        get() = binding.recyclerViewNewRank

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mCategorySubWidgetModel = arguments?.getParcelableArrayList("cat_sub_widget")
        // With arguments present but the key missing, getInt returns 0, which equals BOOK_TYPE;
        // the fallback covers only a null bundle.
        type = arguments?.getInt("type") ?: BOOK_TYPE
        // With arguments present but the key missing, getBoolean yields false, so the true
        // fallback applies only when arguments is null.
        isShowCoin = arguments?.getBoolean("isShowCoin") ?: true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_new_rank, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initInstance()
    }

    private fun initInstance() {
        newRankFragmentAdapter = NewRankEbookFragmentAdapter()
        newRankFragmentAdapter?.type = type
        newRankFragmentAdapter?.source = AmplitudeTrackingController.EventSource.RANKING
        newRankFragmentAdapter?.setIsShowCoin(isShowCoin)
        newRankFragmentAdapter?.submitList(mCategorySubWidgetModel)
        // The isLargeScreen resource picks a two-column grid; otherwise a single-column list is
        // used.
        recyclerView.layoutManager = if (resources.getBoolean(R.bool.isLargeScreen)) GridLayoutManager(context,2) else LinearLayoutManager(context)
        recyclerView.adapter = newRankFragmentAdapter
        recyclerView.isNestedScrollingEnabled = false
    }

    companion object {
        const val BOOK_TYPE_COIN = 1
        const val BOOK_TYPE = 0
        const val WRITER_TYPE = 2
        const val BOOK_TYPE_NO_RANK = 3

        fun newInstance(
            type: Int,
            categorySubWidgetModel: List<CategorySubWidgetModel>,
            isShowCoin: Boolean = true,
        ): BaseNewRankFragment {
            val bundle = Bundle().apply {
                // The list is copied into an ArrayList because putParcelableArrayList accepts only
                // that type.
                putParcelableArrayList("cat_sub_widget", ArrayList(categorySubWidgetModel))
                putInt("type", type)
                putBoolean("isShowCoin", isShowCoin)
            }
            return BaseNewRankFragment().apply {
                arguments = bundle
            }
        }
    }
}
