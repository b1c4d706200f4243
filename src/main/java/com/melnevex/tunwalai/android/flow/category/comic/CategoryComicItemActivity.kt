/*
 * Shows a vertical, paged list of comics for one category named by intent extras. onCreate sets
 * the content view and wires the toolbar and RecyclerView. It then collects paging data from
 * CategoryComicItemViewModel for the category id and submits each emission to the adapter. The
 * adapter is built with the tracking bundle taken from the intent.
 */
package com.melnevex.tunwalai.android.flow.category.comic

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityCategoryComicBinding
import com.melnevex.tunwalai.android.tracking.amplitude_bundle.AmplitudeBundle
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class CategoryComicItemActivity : BaseActivity(){

    val categoryComicItemViewModel: CategoryComicItemViewModel by viewModel()

    val binding: ActivityCategoryComicBinding by lazy {
        ActivityCategoryComicBinding.inflate(layoutInflater)
    }

    val categoryId: String by lazy {
        // A missing extra gives an empty id, which is still passed to the view model.
        intent?.getStringExtra("EXTRA_CATEGORY_ID") ?: ""
    }

    val amplitudeBundle: AmplitudeBundle?  by lazy {
        // The safe cast leaves the bundle null when the extra is absent or of another type.
        intent?.getSerializableExtra("EXTRA_AMPLITUDE_BUNDLE")  as? AmplitudeBundle
    }

    val categoryComicItemAdapter: CategoryComicItemAdapter by lazy {
        CategoryComicItemAdapter(amplitudeBundle = amplitudeBundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initView()

        observe()

        // Loading starts only after initView has attached the adapter and its footer.
        initValue()
    }

    fun observe() {

    }

    override fun initView() {
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.toolbar.title = intent.getStringExtra("EXTRA_TITLE")?: ""

        binding.recyclerViewCategory.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.recyclerViewCategory.adapter = categoryComicItemAdapter.withNetworkStateAdapter(showFooter = true)
    }

    override fun initValue() {

        // Collection runs in the lifecycle scope, so it is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch {
            categoryComicItemViewModel.getComicCategory(sectionId = categoryId)
                    .collect { pagingData ->
                        categoryComicItemAdapter.submitData(pagingData = pagingData)
                    }
        }
    }

    override fun getScreenName(): String  = "ComicCategoryActivity"


    companion object {}
}
