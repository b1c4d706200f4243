/*
 * Shows the coin chart page of the writer report and passes chart type 2 to every base-class call.
 * It registers on the EventBus once its view exists and unregisters in onDestroy. A month event
 * stores monthPos and redraws with the current bookPos, and a PostCoinBookChangeEvent redraws with
 * the chosen book and the stored month. Tapping the book card opens a coin book list sheet seeded
 * with mRealChartStory and the current book position.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.event.PostCoinBookChangeEvent
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriterReportCoinAmountFragment : BaseWriterReportAmountChartFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The guard avoids a second registration if onViewCreated runs again for a new view.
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
        // This is set after super.initValue, so it overrides any chartType the base class set.
        chartType = 2
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 2)
        }
    }

    override fun setClickBookCard(pos: Int, type: Int) {
        val myBottomSheet = WriterReportCoinBookListFragment()
        myBottomSheet.setmChartStory(mRealChartStory)
        myBottomSheet.type = type
        myBottomSheet.pos = pos
        myBottomSheet.show(childFragmentManager, WriterReportCoinBookListFragment::class.java.name)
    }

    override fun initServices() {
        super.initServices()
        // The first draw uses month 0 (the current month) and book 0.
        initCoinChart(0, 0, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostCoinBookChangeEvent) {
        // Only the book comes from the event; the month is whatever the last month event stored.
        initCoinChart(monthPos, postBookChangeEvent.pos, 2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // monthPos is stored before redrawing so that later book events keep this month.
        monthPos = postMonthChangeEvent.pos
        initCoinChart(postMonthChangeEvent.pos, bookPos, 2)
    }

    companion object {

        fun newInstance(): WriterReportCoinAmountFragment {
            val args = Bundle()
            val f = WriterReportCoinAmountFragment()
            f.arguments = args
            return f
        }
    }
}
