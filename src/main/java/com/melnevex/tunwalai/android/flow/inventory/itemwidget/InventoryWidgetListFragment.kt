/*
 * Shows inventory items in a six-column grid. The fragment's root view comes from a lazily
 * inflated binding, and onViewCreated attaches InventoryWidgetListAdapter to the RecyclerView
 * before filling it with two fixed InventoryItemModel entries. newInstance stores an
 * InventoryItemDetailModel in the arguments under the key that item reads back.
 */
package com.melnevex.tunwalai.android.flow.inventory.itemwidget

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.melnevex.shared.models.inventory.InventoryItemDetailModel
import com.melnevex.shared.models.v2.inventory.InventoryItemModel
import com.melnevex.tunwalai.android.databinding.FragmentInventoryWidgetListBinding
import com.melnevex.tunwalai.android.fragment.BaseFragment

class InventoryWidgetListFragment : BaseFragment() {

    /**
     * Inflated with the fragment's own layoutInflater and not attached to the container; being
     * lazy, the same view is returned if onCreateView runs again.
     */
    private val binding by lazy {
        FragmentInventoryWidgetListBinding.inflate(layoutInflater)
    }

    private val mAdapter by lazy {
        InventoryWidgetListAdapter(requireContext())
    }

    /**
     * Null when the fragment was created without arguments, so newInstance is the way to supply
     * the model.
     */
    private val item by lazy {
        arguments?.getParcelable<InventoryItemDetailModel>("key_item_detail_widget_list")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        mockData()
    }

    private fun initView() {
        binding.recyclerView.apply {
            // Six spans with the default span size of one, so each item takes one cell and rows
            // wrap after six items; the two entries below fill the first two cells of a single
            // row.
            layoutManager = GridLayoutManager(requireContext(), 6)
            adapter = mAdapter
        }
    }

    private fun mockData() {
        val dat = mutableListOf<InventoryItemModel>()
        dat.add(
            InventoryItemModel(
                inventoryItemId = 1,
                name = "โปรโมชั่นพาร์ทเนอร์",
                rewardTypeId = 1,
                description = "",
                price = 10
            )
        )

        dat.add(
            InventoryItemModel(
                inventoryItemId = 2,
                name = "โปรโมชั่นพาร์ทเนอร์2",
                rewardTypeId = 2,
                description = "",
                price = 20
            )
        )
        // The adapter keeps this mutable list itself, not a copy.
        mAdapter.updateData(dat)
    }

    companion object {
        /**
         * The key must match the one read in item, or item stays null.
         */
        fun newInstance(data: InventoryItemDetailModel) = InventoryWidgetListFragment().apply {
            arguments = Bundle().apply {
                putParcelable("key_item_detail_widget_list", data)
            }
        }
    }
}
