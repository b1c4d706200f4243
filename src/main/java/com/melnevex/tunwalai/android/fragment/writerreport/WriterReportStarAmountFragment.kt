/*
 * Shows the star chart page of the writer report and passes chart type 4 to every base-class call.
 * It subscribes to the EventBus when its view is created and unsubscribes in onDestroy. A month
 * event stores monthPos and redraws with the current bookPos, and PostStarBookChangeEvent redraws
 * with the picked book and the stored month. Tapping the book card opens a star book list sheet
 * seeded with mRealChartStory, the type and the current book position.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.View
import com.melnevex.tunwalai.android.event.PostMonthChangeListEvent
import com.melnevex.tunwalai.android.event.PostStarBookChangeEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WriterReportStarAmountFragment : BaseWriterReportAmountChartFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Guarding avoids the exception EventBus throws when the same subscriber is registered
        // twice.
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
        // Placed after super.initValue so that this type takes precedence over any value the base
        // class set.
        chartType = 4
        binding.cardViewBook.setOnClickListener {
            setClickBookCard(bookPos, 4)
        }
    }

    override fun setClickBookCard(pos: Int, type: Int) {
        val myBottomSheet = WriterReportStarBookListFragment()
        myBottomSheet.setmChartStory(mRealChartStory)
        myBottomSheet.type = type
        myBottomSheet.pos = pos
        myBottomSheet.show(childFragmentManager, WriterReportStarBookListFragment::class.java.name)
    }

    override fun initServices() {
        super.initServices()
        // The starting chart uses month 0, the current month, and the first book.
        initStarChart(0, 0, 4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBookChange(postBookChangeEvent: PostStarBookChangeEvent) {
        // The book index comes from the event, and the month stays at the last stored monthPos.
        initStarChart(monthPos, postBookChangeEvent.pos, 4)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postMonthChangeEvent: PostMonthChangeListEvent) {
        // Saving monthPos first lets later book events redraw for the selected month.
        monthPos = postMonthChangeEvent.pos
        initStarChart(postMonthChangeEvent.pos, bookPos, 4)
    }

    companion object {

        fun newInstance(): WriterReportStarAmountFragment {
            val f = WriterReportStarAmountFragment()
            f.arguments = Bundle()
            return f
        }
    }
}
