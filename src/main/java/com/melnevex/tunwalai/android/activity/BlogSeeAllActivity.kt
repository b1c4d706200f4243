/*
 * Shows a vertical list of blog entries fetched through BlogsViewModel, where tapping an entry
 * opens its link. onCreate sets the layout, then initView sets up the toolbar, then initValue
 * attaches the adapter and calls fetchAPI, so the list is in place before any data arrives.
 * fetchAPI collects the view model's blog stream and hands each emitted value to mBlogsAdapter.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.blog.BlogsListModel
import com.melnevex.tunwalai.android.adapter.BlogSeeAllAdapter
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityBlogSeeAllBinding
import com.melnevex.tunwalai.android.flow.blog.BlogsListAdapter
import com.melnevex.tunwalai.android.flow.blog.BlogsListViewHolder
import com.melnevex.tunwalai.android.flow.blog.BlogsViewModel
import com.melnevex.tunwalai.android.tracking.GATrackingController
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("PrivatePropertyName", "JoinDeclarationAndAssignment", "RedundantVisibilityModifier", "PropertyName", "unused")
class BlogSeeAllActivity : BaseActivity() {

    private val binding: ActivityBlogSeeAllBinding by lazy { ActivityBlogSeeAllBinding.inflate(layoutInflater) }
    private val mViewModel: BlogsViewModel by viewModel()
    private var mAdapter: BlogSeeAllAdapter? = null
    private val mLoadMaxLength = 20
    /**
     * Created on first use in initValue. A click passes the item's linkUrl as the scheme and its
     * subject as the title to ActivityNavigate.
     */
    private val mBlogsAdapter by lazy {
        BlogsListAdapter(object : BlogsListViewHolder.OnClickListener {
            override fun onItemClick(data: BlogsListModel) {
                ActivityNavigate.getInstance().onOpenActivityByScheme(
                    this@BlogSeeAllActivity,
                    data.linkUrl,
                    data.subject
                )
            }
        })
    }

    /**
     * setContentView must run before initView, which reads binding.toolbar. The lazy binding is
     * inflated on that first access.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()
        initValue()
    }

    override fun getScreenName(): String {
        return GATrackingController.SCREEN_NAME.BLOG_LIST.screenName
    }

    override fun initValue() {
        binding.recyclerViewBlog.layoutManager =
            LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The RecyclerView gets the wrapper returned by withNetworkStateAdapter, while data is
        // still submitted to mBlogsAdapter itself.
        binding.recyclerViewBlog.adapter = mBlogsAdapter.withNetworkStateAdapter(true)

        fetchAPI()
    }

    override fun initView() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun fetchAPI() {
        // Collection runs in lifecycleScope and is cancelled when the activity is destroyed. A
        // recreated activity calls this again and starts a new collection.
        lifecycleScope.launch {
            mViewModel.getBlogsList().collect {
                mBlogsAdapter.submitData(it)
            }
        }
    }
}
