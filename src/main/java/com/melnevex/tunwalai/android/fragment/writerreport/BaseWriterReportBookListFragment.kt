/*
 * Shows a closable list of chart stories in a RecyclerView, with a title picked from type. Callers
 * must set type, pos and the story list (through setmChartStory) before the view is created.
 * onViewCreated runs initView, initValue and initServices once, in that order, and initValue
 * copies those values into a new BookListAdapter.
 */
package com.melnevex.tunwalai.android.fragment.writerreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ChartStoriesItemModel
import com.melnevex.tunwalai.android.adapter.BookListAdapter
import com.melnevex.tunwalai.android.fragment.NewBaseFragment
import com.tapjoy.sdk.R

open class BaseWriterReportBookListFragment : NewBaseFragment() {
    /**
     * Passed on to the adapter; also picks the title, where a value of 5 selects the ebook string
     * and any other value the book string.
     */
    var type: Int = 0
    /**
     * Index handed to the adapter's selectedPos; it is read only when initValue runs.
     */
    var pos: Int = 0
    private var mClose: ImageView? = null
    protected var mBookListAdapter: BookListAdapter? = null
    private var mRecyclerView: RecyclerView? = null
    private var mRootView: View? = null
    private var mTitle: TextView? = null
    private var mChartStory: List<ChartStoriesItemModel>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(0, R.style.AppTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in mRootView because initView finds its child views from this root rather than from
        // the view argument of onViewCreated.
        mRootView = inflater.inflate(
            com.melnevex.tunwalai.android.dev.ezy.R.layout.fragment_writer_report_list,
            container,
            false
        )
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: initValue uses the title, close button and RecyclerView that initView
        // looks up.
        initView()
        initValue()
        initServices()
    }

    override fun initView() {
        mClose = mRootView?.findViewById(com.melnevex.tunwalai.android.dev.ezy.R.id.imageView_close)
        mRecyclerView = mRootView?.findViewById(com.melnevex.tunwalai.android.dev.ezy.R.id.recyclerView_book_list)
        mTitle = mRootView?.findViewById(com.melnevex.tunwalai.android.dev.ezy.R.id.textView_toolbar_title)
    }

    override fun initValue() {
        if (type == 5) {
            mTitle?.text = resources.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.nav_report_ebook)

        } else {
            mTitle?.text = resources.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.nav_report_book)
        }

        mClose?.setOnClickListener { dismiss() }
        // A null story list gives an empty adapter rather than a failure. The field is not read
        // again, so calling setmChartStory after this point leaves the shown list unchanged.
        mBookListAdapter = BookListAdapter(mChartStory ?: emptyList()).apply {
            type = this@BaseWriterReportBookListFragment.type
        }
        mBookListAdapter?.selectedPos = pos
        mRecyclerView?.layoutManager = LinearLayoutManager(activity)
        mRecyclerView?.adapter = mBookListAdapter
    }

    override fun initServices() {}

    fun setmChartStory(mChartStory: List<ChartStoriesItemModel>?) {
        this.mChartStory = mChartStory
    }
}
