/*
 * Shows one coin price option, the number of keys it yields and a radio button for selection. Both
 * the button and the row report only the coin amount; the checked state is set from
 * selectedPosition on bind, or through setSelected.
 */
package com.melnevex.tunwalai.android.view_holder

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.tunwalai.android.adapter.SetKeyCoinAdapter
import com.melnevex.tunwalai.android.databinding.LayoutPurchaseKeyCoinBinding
import kotlin.math.max

class SelectKeyCoinViewHolder(val binding:LayoutPurchaseKeyCoinBinding) :RecyclerView.ViewHolder(binding.root) {


    /**
     * Coins per key. The key count is coin / 100 with integer division, floored at minKeys: 250
     * coins with minKeys 1 gives 2, and 50 coins gives 1.
     */
    private val ratioKeyCoin : Int = 100

    init {
        // This holder is never returned to the RecyclerView pool, so each row keeps its own views
        // and listeners.
        setIsRecyclable(false)
    }

    fun bindData(coin : Int, minKeys : Int, hideKeyGroup : Boolean, selectedPosition : Int ,listener :SetKeyCoinAdapter.OnSelectItem){
        binding.textViewCoin.text = String.format("%d เหรียญ", coin)
        binding.textViewKey.text = String.format("%d ดอก", max(minKeys , coin / ratioKeyCoin))

        binding.groupKey.isVisible = !hideKeyGroup

        setSelected(selectedPosition == adapterPosition)

        binding.radioButtonSelection.setOnClickListener {
            listener.onSelectPrice(coin)
        }

        itemView.setOnClickListener {
            listener.onSelectPrice(coin)
        }
    }

    fun setSelected(isSelected : Boolean){
        binding.radioButtonSelection.isChecked = isSelected
    }

}
