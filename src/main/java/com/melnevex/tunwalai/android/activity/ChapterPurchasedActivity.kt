/*
 * Shows a vertical list backed by a lazily created ChapterPurchasedAdapter. onCreate inflates the
 * layout and then calls only initView, which attaches the layout manager and the adapter.
 */
package com.melnevex.tunwalai.android.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.ChapterPurchasedAdapter
import com.melnevex.tunwalai.android.databinding.ActivityChapterPurchasedBinding

@Suppress("PrivatePropertyName", "PropertyName", "unused")
class ChapterPurchasedActivity: BaseActivity() {

	private lateinit var binding: ActivityChapterPurchasedBinding
	private val mAdapter: ChapterPurchasedAdapter by lazy { ChapterPurchasedAdapter() }

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityChapterPurchasedBinding.inflate((layoutInflater))
		setContentView(binding.root)

		initView()
	}

	override fun initValue() {}

	override fun initView() {
		val recyclerView = binding.recyclerView
		recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
		recyclerView.adapter = mAdapter
		// Removes every scroll listener attached to this RecyclerView so far.
		recyclerView.clearOnScrollListeners()
	}

	override fun getScreenName(): String {
		// The screen name reported for this activity is an empty string.
		return ""
	}
}
