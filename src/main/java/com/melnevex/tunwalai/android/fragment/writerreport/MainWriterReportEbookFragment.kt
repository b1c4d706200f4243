/*
 * Hosts the writer's ebook report: it fetches all of the current user's ebooks, then uses the
 * child fragment manager to put either an empty-state fragment or a chart fragment holding that
 * list into the container. It also shows a month label that starts at the current month and
 * changes when a PostMonthChangeEbookEvent arrives on the default EventBus; a month picker dialog
 * can be opened from the label area. onCreateView drives setup by calling initServices and then
 * initValue, and the EventBus registration made there is undone in onDestroyView. The chosen month
 * offset lives in the companion object, so all instances share it.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseMyEBookInfo
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.event.PostMonthChangeEbookEvent
import com.melnevex.tunwalai.android.flow.writer_report.ReportEmptyStoryFragment
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.melnevex.tunwalai.android.utils.DatePrinter
import com.melnevex.tunwalai.android.utils.UserStorage
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Calendar

class MainWriterReportEbookFragment : NewBaseFragment() {
    /**
     * Null until the request completes; set to an empty list when the response carries no items.
     */
    private var listEbookAll: List<EBookUpdateInfo>? = null
    private var mRootView: View? = null

    override fun initView() {

    }

    override fun initValue() {
        // The check keeps a repeated initValue call from registering twice, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        mRootView?.findViewById<View>(R.id.ll_select_month)?.setOnClickListener {
            val postCommentSelectMonthDialogFragment = WriterReportMonthSelectFragment()
            val bundle = Bundle()
            // The picker receives type = false in its arguments.
            bundle.putBoolean("type", false)
            postCommentSelectMonthDialogFragment.arguments = bundle
            postCommentSelectMonthDialogFragment.show(
                childFragmentManager,
                WriterReportMonthSelectFragment::class.java.name
            )
        }

        val mTextView: AppCompatTextView? = mRootView?.findViewById(R.id.post_button)
        // Starts with the current month and year; the Calendar month passed to DatePrinter is
        // zero-based.
        mTextView?.setText(
            DatePrinter.print(
                Calendar.getInstance()[Calendar.MONTH], Calendar.getInstance().get(
                    Calendar.YEAR
                )
            )
        )
    }

    override fun initServices() {
        EbookWriterAPI.getInstance().getAllMyEBookStory(
            UserStorage.getMelnevexId() ?: "",
            object : IRequestListener<BaseMyEBookInfo> {
                override fun onComplete(response: BaseMyEBookInfo) {
                    // A missing data object or a missing items list gives an empty list, so the
                    // empty-state branch is taken.
                    listEbookAll = if (response.data?.items == null) {
                        arrayListOf()
                    } else {
                        response.data?.items
                    }
                    // An empty list selects the no-ebook message; otherwise the chart fragment
                    // receives the list.
                    val fragment = if (listEbookAll.isNullOrEmpty()) {
                        ReportEmptyStoryFragment.newInstance(getString(R.string.text_writer_report_no_ebook))
                    } else {
                        (WriterReportEbookChartFragment.newInstance() as WriterReportEbookChartFragment).apply {
                            this.setListEbookAll(listEbookAll ?: arrayListOf())
                        }
                    }
                    // replace removes whatever fragment the container held, so a repeated request
                    // leaves only the newest result on screen.
                    childFragmentManager.beginTransaction()
                        .replace(
                            com.melnevex.shared.models.R.id.container, fragment,
                            "WriterReportEbookChartFragment"
                        )
                        .commit()
                }

                // Errors are ignored, and the container keeps whatever it showed before.
                override fun onError(error: ErrorInfo) {

                }
            }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mRootView = inflater.inflate(R.layout.fragment_report_main_ebook, container, false)
        val container: FrameLayout? = mRootView?.findViewById(com.melnevex.shared.models.R.id.container)
        // The request starts before initValue; its response handler uses only childFragmentManager
        // and the container, not the views that initValue sets up.
        initServices()
        initValue()
        return mRootView
    }

    override fun onDestroyView() {
        // Paired with the register call in initValue, so no event reaches this fragment after its
        // view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMonthChange(postCommentChangeEvent: PostMonthChangeEbookEvent) {
        // Stores the offset in the shared companion field, where getSelectedPos can read it.
        selectedPosition = postCommentChangeEvent.pos
        val calendar = Calendar.getInstance()
        // The offset counts back from today: pos 0 keeps the current month, and pos 2 moves two
        // months back. Calendar.add rolls the year back when the count passes January.
        calendar.add(Calendar.MONTH, if (selectedPosition == 0) 0 else -selectedPosition)

        val mTextView: AppCompatTextView? = mRootView?.findViewById(R.id.post_button)
        mTextView?.setText(
            DatePrinter.print(
                calendar[Calendar.MONTH],
                calendar[Calendar.YEAR]
            )
        )
    }


    companion object {
        /**
         * Held once for the whole process, not per fragment, so a new instance starts with the
         * last offset chosen.
         */
        var selectedPosition: Int = 0

        fun setSelectedPos(pos: Int) {
            selectedPosition = pos
        }

        fun getSelectedPos(): Int {
            return selectedPosition
        }

        fun newInstance(): Fragment {
            val fragment = MainWriterReportEbookFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
