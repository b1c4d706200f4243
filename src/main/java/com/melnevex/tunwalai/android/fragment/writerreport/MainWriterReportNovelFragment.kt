/*
 * Runs the writer report screen. It labels the month button with the current month moved back by
 * the stored selection, opens a month picker dialog on tap, and fetches the author's chart story
 * list to choose between the tabbed pager and an empty-state layout. Month picks arrive on the
 * EventBus as PostMonthChangeEvent, are stored, and are posted again as PostMonthChangeListEvent
 * for the chart pages. The selected month and the fetched stories live in the companion object, so
 * every instance shares them. The bus subscription only holds between onStart and onStop.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.melnevex.shared.models.ApiResult
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.shared.models.ChartStoriesModel
import com.melnevex.tunwalai.android.adapter.WriterReportPagerAdapter
import com.melnevex.tunwalai.android.api.UserAPI
import com.melnevex.tunwalai.android.databinding.ActivityWriterReportBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PostMonthChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.kotlin.DialogFragmentViewBindingDelegate
import com.melnevex.tunwalai.android.kotlin.subscribeWithResult
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.DatePrinter
import java.util.ArrayList
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MainWriterReportNovelFragment : NewBaseFragment() {

    private val binding by DialogFragmentViewBindingDelegate(ActivityWriterReportBinding::bind)

    /**
     * Each accessor reads through binding on every access instead of caching the view, so it is
     * only usable while the inflated view exists.
     */
    private val viewPager: ViewPager get() = binding.viewPagerWriterLayout
    private val tabLayout: TabLayout get() = binding.tabLayoutWriterLayout
    private val txtPostButton: TextView get() = binding.postButton
    private val mLlSelectMonth: LinearLayout get() = binding.llSelectMonth
    private val llNoNovel: ConstraintLayout get() = binding.llNoNovel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.activity_writer_report, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initValue()
    }

    override fun onStart() {
        super.onStart()
        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // selectedPosition is a companion field, so resetting it makes the next view start on the
        // current month and also changes what getSelectedPos returns.
        selectedPosition = 0
    }

    override fun initServices() {

    }

    override fun initView() {

    }

    override fun initValue() {
        val calendar = Calendar.getInstance()
        // selectedPosition counts months back from today. For example, position 2 in March gives
        // January, and 0 leaves the date as it is.
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        // Calendar.MONTH is zero-based, and it is passed to DatePrinter unchanged.
        txtPostButton.text = DatePrinter.print(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
        mLlSelectMonth.setOnClickListener {
            val month = WriterReportMonthSelectFragment()
            val bundle = Bundle()
            bundle.putBoolean("type", true)
            month.arguments = bundle
            // Showing the dialog on childFragmentManager ties it to this fragment rather than to
            // the activity.
            month.show(childFragmentManager, WriterReportMonthSelectFragment::class.java.name)
        }
        // The request is only made when the user info has an id; otherwise nothing loads and the
        // pager and empty layout keep their inflated visibility.
        AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.let {
            // The subscription goes into compositeDisposable as soon as it starts, and failed
            // results are dropped without any UI change.
            UserAPI.getApiService().inquiryChartStoryList(it)
                .doOnSubscribe { compositeDisposable.add(it) }
                .subscribeWithResult { result ->
                    if (result.isSuccess) {
                        onChartStoriesCompleted(result.getOrThrow())
                    }
                }
        }
    }

    private fun onChartStoriesCompleted(result: ApiResult<ChartStoriesModel>) {
        // The response can arrive after the fragment is detached, when the views and
        // childFragmentManager can no longer be used.
        if (!isAdded) return

        val data = result.data

        // The list is stored before the emptiness check, so an empty result also replaces any
        // earlier list held in the companion.
        chartStoryItemList = data.items

        if (data.items == null || data.items!!.isEmpty()) {
            viewPager.visibility = View.GONE
            tabLayout.visibility = View.GONE
            llNoNovel.visibility = View.VISIBLE
        } else {
            // A new adapter is built on every successful load.
            val mPagerAdapter = WriterReportPagerAdapter(childFragmentManager)

            viewPager.visibility = View.VISIBLE
            tabLayout.visibility = View.VISIBLE
            llNoNovel.visibility = View.GONE

            viewPager.adapter = mPagerAdapter
            // Up to four pages on each side of the current one stay alive instead of being
            // recreated when the user swipes.
            viewPager.offscreenPageLimit = 4
            tabLayout.setupWithViewPager(viewPager)
        }
    }

    /**
     * Formats the label the same way initValue does, so both paths show the same month for the
     * same position.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postCommentChangeEvent: PostMonthChangeEvent) {
        selectedPosition = postCommentChangeEvent.pos
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)
        txtPostButton.text = DatePrinter.print(calendar[Calendar.MONTH], calendar[Calendar.YEAR])
        // This relay is the only source of PostMonthChangeListEvent in these files, and the chart
        // pages subscribe to it.
        EventBus.getDefault().post(PostMonthChangeListEvent(selectedPosition))
    }

    companion object {

        /**
         * This value is shared by all instances and outlives the view until onDestroyView resets
         * it.
         */
        private var selectedPosition = 0
        internal var chartStoryItemList: List<ChartStoriesItemModel> = ArrayList()

        fun newInstance(): Fragment {
            val fragment = MainWriterReportNovelFragment()
            fragment.arguments = Bundle()
            return fragment
        }

        fun getSelectedPos(): Int {
            return selectedPosition
        }

        fun getChartStoryItemList(): List<ChartStoriesItemModel> {
            return chartStoryItemList
        }
    }

}
