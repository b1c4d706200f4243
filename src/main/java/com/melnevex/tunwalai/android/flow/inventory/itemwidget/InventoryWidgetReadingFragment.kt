/*
 * Shows a story reward from an InventoryItemDetailModel, with its cover image and title at the top
 * and its chapters in a vertical list. The model arrives through the arguments set by newInstance.
 * onViewCreated first attaches InventoryWidgetReadingAdapter to the RecyclerView, then bindData
 * loads the image with Glide, sets the title and pushes the chapter list into the adapter. The
 * binding, adapter and placeholder are lazy, so each is built on first use and kept for the
 * fragment's lifetime.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.tunwalai.android.databinding.FragmentInventoryWidgetReadingBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.fragment.BaseFragment
import com.melnevex.tunwalai.android.kotlin.getRoundedCornerDrawable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class InventoryWidgetReadingFragment : BaseFragment() {

    private val binding by lazy {
        FragmentInventoryWidgetReadingBinding.inflate(layoutInflater)
    }

    private val mAdapter by lazy {
        InventoryWidgetReadingAdapter(requireContext())
    }

    private val item by lazy {
        arguments?.getParcelable<InventoryItemDetailModel>("key_item_detail_ch")
    }

    /**
     * Shown in the image view while the cover loads; it is a rounded-corner drawable built from
     * ic_place_holder.
     */
    private val mPlaceholderDrawable by lazy {
        resources.getRoundedCornerDrawable(R.drawable.ic_place_holder, 8)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        intView()
        bindData()
    }

    private fun intView() {
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = mAdapter
        }
    }

    private fun bindData() {
        // If the arguments, the model or its reward is null, this block is skipped, so the image
        // and title keep their layout defaults and the list stays empty.
        item?.apply {
            reward?.apply {
                // CenterCrop runs before RoundedCornersTransformation, so the corners are cut from
                // the already cropped image.
                Glide.with(requireContext())
                    .load(storyImageUrl)
                    .transform(CenterCrop(), RoundedCornersTransformation(12, 0))
                    .apply(RequestOptions().placeholder(mPlaceholderDrawable))
                    .into(binding.imageView)

                binding.textViewTitle.text = storyTitle
                // A null chapters list becomes an empty one, so no rows are shown. toMutableList
                // also hands the adapter a copy instead of the model's own list.
                mAdapter.updateData(chapters?.toMutableList() ?: mutableListOf())
            }
        }
    }

    companion object {

        fun newInstance(data: InventoryItemDetailModel) =
            InventoryWidgetReadingFragment().apply {
                arguments = Bundle().apply {
                    // The key must match the one read in item, or bindData finds nothing to show.
                    putParcelable("key_item_detail_ch", data)
                }
            }
    }
}
