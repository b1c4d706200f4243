/*
 * Shows the other ebooks of a series in a three-column grid, using the ebook id and title passed
 * in the intent extras. onCreate inflates the binding and sets up the toolbar before it calls
 * initView and initValue, so both can rely on the binding. initValue sets the toolbar title and
 * starts the series fetch, and a successful reply replaces the adapter's list without the current
 * ebook. Tapping a grid item opens EbookDetailActivityV2.
 */
package com.melnevex.tunwalai.android.activity.ebook

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.melnevex.shared.models.ErrorInfo
import com.melnevex.shared.models.ebook.BaseEbookInStoryList
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.OtherEbookInStoriesAdapter
import com.melnevex.tunwalai.android.api.EbookWriterAPI
import com.melnevex.tunwalai.android.api.IRequestListener
import com.melnevex.tunwalai.android.databinding.ActivityEbookOtherSerieBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.AppConfig

class EbookOtherSerieActivity : BaseActivity() {
    lateinit var binding: ActivityEbookOtherSerieBinding

    companion object {
        const val EXTRA_ID = "id"
        const val EXTRA_TITLE = "title"
    }

    val mAdapter = OtherEbookInStoriesAdapter()

    /**
     * Read from the intent on every access, and 0 when the extra is missing.
     */
    private val ebookId : Int
        get() = intent.getIntExtra(EXTRA_ID,0) 

    /**
     * Falls back to an empty title when no extra is passed.
     */
    private val ebookTitle : String
        get() = intent.getStringExtra(EXTRA_TITLE) ?: ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookOtherSerieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        initView()
        initValue()
    }

    override fun initView() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_toolbar)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.recyclerView.apply {
            // Three columns, scrolling vertically and not reversed.
            layoutManager = GridLayoutManager(this@EbookOtherSerieActivity, 3, GridLayoutManager.VERTICAL, false)
            adapter = mAdapter
        }

        // The first callback argument is ignored, and the tapped item's id and thumbnail are sent
        // as the "id" and "thumbnailImage" extras.
        mAdapter.setOnItemClickListener { _, id, thumbnailImage ->
            val bundle = Intent(this, EbookDetailActivityV2::class.java)
            bundle.putExtra("id",id)
            bundle.putExtra("thumbnailImage",thumbnailImage)
            startActivity(bundle)
        }
    }

    override fun initValue() {
        binding.toolbar.title = ebookTitle
        fetchEbookList()
    }

    private fun fetchEbookList() {
        // Nothing is fetched unless the user info, its authorize model and the numeric id are all
        // present.
        AppConfig.getInstance().userInfoModel?.authorizeModel?.melnevexNumericId?.let { melnevexNumericId ->
            try {
                // toInt throws NumberFormatException for a non-numeric id, and the catch below
                // swallows it, which leaves the grid empty; 0 and 20 are passed as the paging
                // arguments.
                EbookWriterAPI.getInstance().getEbookInStory(
                    ebookId, melnevexNumericId.toInt(), 0, 20, object : IRequestListener<BaseEbookInStoryList> {
                        override fun onComplete(response: BaseEbookInStoryList) {
                            // When data or items is null, the adapter keeps its current list.
                            response.data?.items?.let { items ->
                                val ebooks = items.toMutableList()
                                // The current ebook is left out of its own series list
                                ebooks.find { e -> e.id == ebookId }?.let {
                                    ebooks.remove(it)
                                }
                                mAdapter.setEbookListInfo(ebooks)
                                // The whole list was replaced, so the grid redraws every item.
                                mAdapter.notifyDataSetChanged()
                            }
                        }

                        override fun onError(error: ErrorInfo) {}
                    })
            } catch (e: NumberFormatException){}
        }
    }

    override fun getScreenName(): String {
        return "EbookOtherSerieActivity"
    }

}
