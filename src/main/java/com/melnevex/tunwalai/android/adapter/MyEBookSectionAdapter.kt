/*
 * Feeds a list of the user's e-book update entries into a library section that can show them as a
 * grid or as a list. The rows only appear once the user is marked as a registered writer;
 * otherwise the section reports no items. Both holder kinds receive the same entry and click
 * listener.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.ebook.EBookUpdateInfo
import com.melnevex.tunwalai.android.databinding.VhEbookStatusGridBinding
import com.melnevex.tunwalai.android.databinding.VhMyEbookStatusBinding
import com.melnevex.tunwalai.android.view_holder.EBookBuildSuccessViewHolder
import com.melnevex.tunwalai.android.view_holder.EbookBuildSuccessGridViewHolder

class MyEBookSectionAdapter() : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {
    private var listener : OnClickSection? = null
    private var myEBookListInfo: List<EBookUpdateInfo>? = null
    private var mIsRegisterWriter = false

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // View type 0 builds the grid holder and any other value builds the list holder; the type
        // comes from the base adapter, since it is not overridden here.
        if (viewType == 0) {
            val layoutBinding = VhEbookStatusGridBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return EbookBuildSuccessGridViewHolder(layoutBinding)
        } else {
            val layoutBinding = VhMyEbookStatusBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
            return EBookBuildSuccessViewHolder(layoutBinding)
        }
    }

    /**
     * Does not redraw, so calling it before setInfoMyEBook lets that call's notify pick up the new
     * count.
     */
    fun setIsRegisterWriter(mIsRegisterWriter: Boolean) {
        this.mIsRegisterWriter = mIsRegisterWriter
    }

    override fun getItemCount(): Int {

        if (mIsRegisterWriter) {
            // A null list, before setInfoMyEBook has run, counts as zero.
            return myEBookListInfo?.size ?: 0
        }

        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is EBookBuildSuccessViewHolder) {
            viewHolder.bindInfo(myEBookListInfo?.get(position), listener)
        }

        if (viewHolder is EbookBuildSuccessGridViewHolder) {
            viewHolder.bindInfo(myEBookListInfo?.get(position), listener)
        }
    }

    fun setInfoMyEBook(list: List<EBookUpdateInfo>) {
        myEBookListInfo = list
        notifyDataSetChanged()
    }

    fun getInfoMyEBook(): List<EBookUpdateInfo> {
        return myEBookListInfo ?: emptyList()
    }

    fun setListener(listener: OnClickSection) {
        this.listener = listener
    }

    interface OnClickSection {
        fun onClickItemInMyEBookList(info: EBookUpdateInfo?)
    }
}
