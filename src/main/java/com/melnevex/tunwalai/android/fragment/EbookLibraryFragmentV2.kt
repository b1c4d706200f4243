/*
 * Base class for shelf ebook fragments, built on the fragment_my_shelf_ebook_v2 layout. Subclasses
 * supply the adapter's item and selection counts. Once the view exists, the search field controls
 * the clear button, and checkSelectAllItemInLibrary syncs the select-all label and the delete
 * button with those counts.
 */
package com.melnevex.tunwalai.android.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.melnevex.tunwalai.android.databinding.FragmentMyShelfEbookV2Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.FragmentViewBindingDelegate

abstract class EbookLibraryFragmentV2 : BaseFragment(R.layout.fragment_my_shelf_ebook_v2) {
    companion object {
        const val PROFILE_ID_KEY = "PROFILE_ID_KEY"
        const val TOTAL_FAVORITE = "IS_WRITER"
        var MAX_LENGTH = 30
    }

    abstract fun getAdapterSelectCount(): Int
    abstract fun getAdapterCount(): Int
    abstract fun clearUIState()
    val binding by FragmentViewBindingDelegate(FragmentMyShelfEbookV2Binding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutSearAndSort.editTextToolBarSearch?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Rechecks the field's full text after every edit, so pasting or deleting everything
            // both update the button. INVISIBLE hides it but keeps its layout space.
            override fun afterTextChanged(s: Editable?) {
                val length = binding.layoutSearAndSort.editTextToolBarSearch.text.length
                if (length > 0) {
                    binding.layoutSearAndSort.btnClear.visibility = View.VISIBLE
                } else {
                    binding.layoutSearAndSort.btnClear.visibility = View.INVISIBLE
                }
            }
        })
    }

    /**
     * Subclasses call this after the selection changes. The delete button's lookup by id is
     * null-safe, so a layout without btn_delete is skipped.
     */
    open fun checkSelectAllItemInLibrary() {
        // An empty adapter must show "select all", since 0 == 0 would otherwise match the
        // all-selected case.
        if (getAdapterCount() == 0) {
            binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_select_all)
        } else {
            if (getAdapterCount() == getAdapterSelectCount()) {
                binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_deselect_all)
            } else {
                binding.layoutSearAndSort.txtSelectAll.text = getString(R.string.text_select_all)
            }
        }
        // Enabled only when at least one item is selected, for example 2 of 5 selected gives true.
        view?.findViewById<View>(R.id.btn_delete)?.isEnabled =
            getAdapterSelectCount() > 0
    }
}
