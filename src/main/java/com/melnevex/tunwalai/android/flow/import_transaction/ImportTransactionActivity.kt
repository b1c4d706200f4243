/*
 * Shows the user's imported transactions as a paged vertical list. onCreate inflates the binding;
 * initValue then sets up the toolbar, whose up button finishes the activity, adds the divider
 * decoration and attaches the adapter wrapped with a network-state adapter. Last, it subscribes to
 * the view model's paging data, and each value the observable emits is handed to the adapter.
 */
package com.melnevex.tunwalai.android.flow.import_transaction

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityImportTransactionBinding
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImportTransactionActivity : BaseActivity() {
    lateinit var binding: ActivityImportTransactionBinding
    val mViewModel by viewModel<ImportTransactionViewModel>()
    private val mAdapter = ImportTransactionAdapter()

    override fun getScreenName(): String = "ImportTransactionActivity"

    override fun initView() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityImportTransactionBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initValue has to run after setContentView because it reads views from binding.
        initView()
        initValue()
    }

    override fun initValue() {
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(
            this,
            LinearLayoutManager.VERTICAL,
            false
        )
        val decoration =
            LineItemDecoration(this@ImportTransactionActivity, 1)
        decoration.setStrokeWidth(0.5f)
        decoration.setPadding(8f)
        binding.recyclerView.addItemDecoration(decoration)
        // The wrapped adapter, not mAdapter itself, goes on the RecyclerView so load-state rows
        // can show alongside the items. Paging data is still submitted to mAdapter.
        binding.recyclerView.adapter = mAdapter.withNetworkStateAdapter()

        getImportTransaction()
    }

    fun getImportTransaction() {
        mViewModel.importTransactionObservable.observe(this) {
            // submitData is called inside lifecycleScope.launch, so it runs in a coroutine tied to
            // the activity's lifecycle.
            lifecycleScope.launch {
                mAdapter.submitData(it)
            }
        }
    }
}
