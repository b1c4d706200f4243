/*
 * Shows the viewer-amount variant of the writer report chart. It reuses the base amount chart,
 * hides the earning text, and redraws the chart when a book or month selection event arrives on
 * the default EventBus. It subscribes once its view exists and unsubscribes in onDestroy, so
 * events between those two lifecycle calls redraw the chart on the main thread. Every redraw
 * passes 1 as the third argument to initViewChart, the same value set in chartType.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.event.PostViewBookChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriterReportViewerAmountFragment : BaseWriterReportAmountChartFragment() {

    companion object {
        fun newInstance(): WriterReportViewerAmountFragment {
            return WriterReportViewerAmountFragment().apply {
                this.arguments = Bundle()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onViewCreated can run again for the same instance when its view is recreated, and
        // EventBus throws on a second registration, so this check keeps a single subscription.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()
        binding.textViewChartEarning.visibility = View.GONE
    }

    override fun initValue() {
        super.initValue()
        chartType = 1
        binding.cardViewBook.setOnClickListener { setClickBookCard(bookPos, 1) }
    }

    override fun setClickBookCard(pos: Int, type: Int) {
        WriterReportViewBookListFragment().apply {
            setmChartStory(mRealChartStory)
            this.type = type
            this.pos = pos
        }.show(childFragmentManager, WriterReportViewBookListFragment::class.java.name)
    }

    override fun initServices() {
        super.initServices()
        initViewChart(0, 0, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostViewBookChangeEvent) {
        // Uses the event's book position for this redraw only; bookPos is left as it was.
        initViewChart(monthPos, postBookChangeEvent.pos, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // The month is stored first so that later book changes redraw with this month.
        monthPos = postMonthChangeEvent.pos
        initViewChart(postMonthChangeEvent.pos, bookPos, 1)
    }

}
