/*
 * Shows the paged list of payment transactions in a vertical RecyclerView. onCreate sets the bound
 * layout and then calls initValue. initValue wires the back button, the adapter and the divider,
 * then starts collecting the view model's paging flow. Each PagingData it receives is handed to
 * the adapter.
 */
package com.melnevex.tunwalai.android.flow.payment.payplus_transaction

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.activity.BaseActivity
import com.melnevex.tunwalai.android.adapter.pager_load_state.withNetworkStateAdapter
import com.melnevex.tunwalai.android.databinding.ActivityPayPlusTransactionBinding
import com.melnevex.tunwalai.android.recyclerview.LineItemDecoration
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayPlusTransactionActivity : BaseActivity() {

    val mViewModel: PayPlusTransactionViewModel by viewModel()

    /**
     * Created lazily on first use, which is the setContentView call in onCreate; layoutInflater
     * needs an attached activity, so it is not touched earlier.
     */
    val binding by lazy {
        ActivityPayPlusTransactionBinding.inflate(layoutInflater)
    }

    private val mAdapter = PayPlusTransactionAdapter()

    override fun getScreenName(): String {
        return "PayPlusTransactionActivity"
    }

    override fun initView() {

    }

    override fun initValue() {
        binding.imageViewBack.setOnClickListener { finish() }

        binding.recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // The RecyclerView gets the adapter returned by withNetworkStateAdapter, not mAdapter
        // itself.
        binding.recyclerView.adapter = mAdapter.withNetworkStateAdapter()

        val lineItemDecoration = LineItemDecoration(this, DividerItemDecoration.VERTICAL)
        lineItemDecoration.setStrokeWidth(0.5f)
        lineItemDecoration.setAlpha(0.5)
        binding.recyclerView.addItemDecoration(lineItemDecoration)

        getPayPlusTransaction()
    }

    fun getPayPlusTransaction() {
        // The collector runs in lifecycleScope and is cancelled when the activity is destroyed;
        // each read of payPlusTransactionFlow builds a new Pager, so a second call would start a
        // second, separate stream.
        lifecycleScope.launch {
            mViewModel.payPlusTransactionFlow.collect { pagingData ->
                mAdapter.submitData(pagingData)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Both init steps run after setContentView, so the bound views are already attached.
        initView()
        initValue()
    }
}
