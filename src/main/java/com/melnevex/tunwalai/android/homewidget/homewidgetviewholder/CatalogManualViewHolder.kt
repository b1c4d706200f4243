/*
 * Shows a titled list of manual content items, as a two-column grid on large screens and a single
 * column otherwise. bind feeds the model's items to the adapter set up in init. bindEbookType
 * replaces that layout and adapter with a vertical EbookBlogItemAdapter, whose taps open an ebook
 * dialog or activity.
 */
package com.melnevex.tunwalai.android.homewidget.homewidgetviewholder

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.CategoryWidgetModel
import com.melnevex.tunwalai.android.activity.EbookCreateEbookProsActivityDialog
import com.melnevex.tunwalai.android.adapter.EbookBlogItemAdapter
import com.melnevex.tunwalai.android.adapter.WidgetManualContentAdapter
import com.melnevex.tunwalai.android.databinding.VhCategoryWidgetManualBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.utils.DialogUtil

class CatalogManualViewHolder(val binding: VhCategoryWidgetManualBinding) :
    CatalogWidgetViewHolder(binding.root) {

    val manualContentAdapter = WidgetManualContentAdapter()

    init {
        // The column count comes from the isLargeScreen resource, so it is fixed when the holder
        // is created.
        if (itemView.context.resources.getBoolean(R.bool.isLargeScreen)) {
            binding.recyclerView.layoutManager = GridLayoutManager(itemView.context, 2)
        } else {
            binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context)
        }
        binding.recyclerView.adapter = manualContentAdapter
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    override fun bind(model: CategoryWidgetModel) {
        binding.textViewHowTo.text = model.displayName
        manualContentAdapter.submitList(model.items)
    }

    fun bindEbookType(model: CategoryWidgetModel) {
        // After this runs, the recycler no longer shows manualContentAdapter, so items later
        // passed to bind reach an adapter that is not attached. The layout here is vertical
        // whatever the screen size.
        binding.recyclerView.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.VERTICAL, false)
        val adapter = EbookBlogItemAdapter()
        binding.recyclerView.adapter = adapter
        binding.recyclerView.isNestedScrollingEnabled = false
        adapter.setOnBlogClickListener(object : EbookBlogItemAdapter.OnBlogClickListener {
            override fun onClick(blog: EbookBlogItemAdapter.Blog) {
                // Only the two handled blog values act and any other value is ignored. The writer
                // entry launches the dialog activity with FINISH set to false.
                when (blog) {
                    EbookBlogItemAdapter.Blog.TUN_EBOOK_FOR_READER -> {
                        DialogUtil.showEbookForReaderBannerDialog(itemView.context)
                    }
                    EbookBlogItemAdapter.Blog.CREATE_EBOOK_PROS_FOR_WRITER -> {
                        val intent = Intent(itemView.context, EbookCreateEbookProsActivityDialog::class.java)
                        intent.putExtra("FINISH", false)
                        itemView.context.startActivity(intent)
                    }
                    else -> {}
                }
            }
        })
    }
}
