/*
 * Shows the key chart page of the writer report and passes chart type 3 to every base-class call.
 * It registers on the EventBus when its view is created and unregisters in onDestroy. Month events
 * update monthPos and redraw with the current bookPos, and PostKeyBookChangeEvent redraws with the
 * chosen book and the stored month. The book card opens a key book list sheet that receives
 * mRealChartStory, the type and the current book position.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.event.PostKeyBookChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriterReportKeyAmountFragment : BaseWriterReportAmountChartFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The check skips registration when this instance is already subscribed, for example after
        // its view is recreated.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initValue() {
        super.initValue()
        // Assigned after super.initValue, so this value replaces whatever the base class set.
        chartType = 3
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 3)
        }
    }

    override fun setClickBookCard(pos: Int, type: Int) {
        val myBottomSheet = WriterReportKeyBookListFragment()
        myBottomSheet.setmChartStory(mRealChartStory)
        myBottomSheet.type = type
        myBottomSheet.pos = pos
        myBottomSheet.show(childFragmentManager, WriterReportKeyBookListFragment::class.java.name)
    }

    override fun initServices() {
        super.initServices()
        // The initial chart shows month 0, the current month, with book 0.
        initKeyChart(0, 0, 3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostKeyBookChangeEvent) {
        // The event supplies only the book index, and monthPos keeps the month last received.
        initKeyChart(monthPos, postBookChangeEvent.pos, 3)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // The month is remembered first so that a later book change redraws for this month instead
        // of month 0.
        monthPos = postMonthChangeEvent.pos
        initKeyChart(postMonthChangeEvent.pos, bookPos, 3)
    }

    companion object {

        fun newInstance(): WriterReportKeyAmountFragment {
            val f = WriterReportKeyAmountFragment()
            f.arguments = Bundle()
            return f
        }
    }
}
