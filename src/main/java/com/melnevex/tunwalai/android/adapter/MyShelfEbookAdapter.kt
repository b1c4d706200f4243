/*
 * Shows a shelf of ebooks in a RecyclerView as grid cards, list rows or an empty-state view, with
 * an edit mode, selection and live download progress. Items live in a LinkedHashMap keyed by ebook
 * id. An item's adapter position is its place in the map's insertion order, and both binding and
 * updateProgress rely on that. One counter object is handed to every grid or list holder when it
 * is created, and selectAll and clearSelected change it together with the isChecked flags.
 * Progress travels as an Int payload from updateProgress through notifyItemChanged to the partial
 * bind, which refreshes only the holder's progress.
 */
package com.melnevex.tunwalai.android.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookGridBinding
import com.melnevex.tunwalai.android.databinding.VhMyShelfEbookListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.view_holder.EmptyContainerViewHolder
import com.melnevex.tunwalai.android.view_holder.MyShelfEbookGridViewHolder
import com.melnevex.tunwalai.android.view_holder.MyShelfEbookListViewHolder
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyShelfEbookAdapter : LibraryV2UIAdapter<RecyclerView.ViewHolder>() {

    sealed class DownloadStatus {
        object Downloading : DownloadStatus()
        object Complete : DownloadStatus()
    }

    /**
     * Pairs a download state with its progress value. updateProgress builds it with Downloading
     * below 100 and Complete at 100 or more.
     */
    data class Download(val status: DownloadStatus, val progress: Int)

    /**
     * Mutable row model. The string date fields hold the raw values, and the internal
     * OffsetDateTime fields cache their parsed forms.
     */
    class Data {
        var id: Int = 0
        var title: String? = null
        var tag: String? = null
        var coverImageUrl: String? = null
        var isChecked: Boolean = false
        var authorId: String? = null
        var authorName: String? = null
        internal var dateUpdateDate: OffsetDateTime? = null
        internal var dateLastReadDate: OffsetDateTime? = null
        internal var datePurchaseDate: OffsetDateTime? = null
        var updateDate: String? = ""
        var fileName: String = ""
        var purchaseDate: String? = ""
        var lastReadDate: String? = ""
        var exclusiveType: ExclusiveType? = ExclusiveType.NoneExclusive
        var displayContentType: DisplayContentType? = DisplayContentType.Ebook
            private set
        var download: Download? = null
        var haveCacheFile: Boolean = false

        // Parsed once from the string; falls back to the current time when parsing fails.
        fun getDatePurchaseDate(): OffsetDateTime {
            if (datePurchaseDate == null) {
                datePurchaseDate = DateUtils.parseToDate(purchaseDate) ?: OffsetDateTime.now()?.getUtcToZoneDefault()
            }
            return datePurchaseDate!!
        }

        /**
         * Same lazy parse as the purchase date. Once a value is cached, later changes to
         * updateDate are not reflected until dateUpdateDate is reset to null.
         */
        fun getDateUpdateDate(): OffsetDateTime {
            if (dateUpdateDate == null) {
                dateUpdateDate = DateUtils.parseToDate(updateDate) ?: OffsetDateTime.now()?.getUtcToZoneDefault()
            }
            return dateUpdateDate!!
        }

        /**
         * Caches the parsed lastReadDate the same way, so a failed parse pins the time of the
         * first call.
         */
        fun getDateLastReadDate(): OffsetDateTime {
            if (dateLastReadDate == null) {
                dateLastReadDate = DateUtils.parseToDate(lastReadDate) ?: OffsetDateTime.now()?.getUtcToZoneDefault()
            }
            return dateLastReadDate!!
        }
    }

    enum class Mode { OPEN, DOWNLOAD, SELECT, HAS_NEW_VERSION, IDLE, DOWNLOADING }

    // The empty-state view spans the whole grid row.
    val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Numbers match onCreateViewHolder: -1 is the empty container and takes 3 spans, while
            // grid or list items take 1 each.
            return when (getItemViewType(position)) {
                -1 -> 3
                else -> 1
            }
        }
    }

    private var isEditMode: Boolean = false

    /**
     * Rebinds every row so each holder receives the new flag through bind.
     */
    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
        notifyDataSetChanged()
    }

    /**
     * The same instance is passed into every grid and list holder at creation, so the holders and
     * selectAll/clearSelected share one count. The private setter keeps outside code from swapping
     * it.
     */
    var counter: LibraryV2UIAdapter.CounterSelection = LibraryV2UIAdapter.CounterSelection()
        private set

    interface OnItemClickListener {
        fun onItemClick(position: Int, mode: Mode, authorId: String, authorName: String, data: Data)
    }

    interface OnLongClickItemListener {

    }

    private var mClickListener: OnItemClickListener? = null
    private var actionSheetListener: ActionSheetListener? = null
    /**
     * Taken from the parent in onCreateViewHolder, so it stays null until the first holder is
     * created and is then passed to every bind.
     */
    private var mContext: Context? = null
    private var hashMapEbookInfo: LinkedHashMap<Int, Data> = linkedMapOf()

    fun setActionSheetListener(l: ActionSheetListener) {
        actionSheetListener = l
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        // View type -1 gives the empty container and 0 gives a grid card. Any other value gives a
        // list row.
        return when (viewType) {
            -1 -> EmptyContainerViewHolder(parent)
            0 -> MyShelfEbookGridViewHolder(
                VhMyShelfEbookGridBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                counter
            )
            else -> MyShelfEbookListViewHolder(
                VhMyShelfEbookListBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                ),
                counter
            )
        }
    }

    override fun getItemCount(): Int {
        return hashMapEbookInfo.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The empty holder shows a fixed message and drawable and gets no item data.
        if (holder is EmptyContainerViewHolder) {
            holder.bind("มีอีบุ๊กหลายเรื่องรอให้อ่านอยู่นะ", R.drawable.tunya_holding_book)
        } else if (holder is MyShelfEbookGridViewHolder) {
            holder.setActionSheetListener(actionSheetListener)
            // The item is found by copying the map's values into a list and indexing by position.
            // For example, position 2 is the third id inserted into the map.
            holder.bind(mContext,
                mutableListOf<MyShelfEbookAdapter.Data>().apply { addAll(hashMapEbookInfo.values) }[position],
                isEditMode,
                mClickListener,
                null)
        } else if (holder is MyShelfEbookListViewHolder) {
            holder.actionSheetListener = actionSheetListener
            holder.bind(mContext,
                mutableListOf<MyShelfEbookAdapter.Data>().apply { addAll(hashMapEbookInfo.values) }[position],
                isEditMode,
                mClickListener,
                null)
        }
    }

    /**
     * Only the first payload is looked at. An Int updates just the progress view, and a first
     * payload of any other type leaves the holder untouched.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isNotEmpty()) {
            when (payloads.first()) {
                is Int -> {
                    if (holder is MyShelfEbookListViewHolder) {
                        holder.updateProgress(payloads.first() as Int)
                    } else if (holder is MyShelfEbookGridViewHolder) {
                        holder.updateProgress(payloads.first() as Int)
                    }
                }
            }
        } else {
            // With no payloads, the base adapter falls through to the full two-argument bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        mClickListener = listener
    }

    suspend fun updateProgress(ebookId: Int, progress: Int) {
        withContext(Dispatchers.IO) {
            // The key's index in insertion order is the same position the full bind uses, so it is
            // the right position to notify. An unknown id returns without changing anything.
            val contentIndexItem = hashMapEbookInfo.keys.indexOfFirst { it == ebookId }
            if (contentIndexItem == -1) {
                return@withContext
            } else {
                // For example, progress 99 stores Downloading with 99, and 100 stores Complete
                // with 100.
                hashMapEbookInfo[ebookId]?.apply {
                    download =
                        Download(if (progress < 100) DownloadStatus.Downloading else DownloadStatus.Complete,
                            progress)
                }
                // Adapter notifications must run on the main thread. The Int progress is sent as
                // the payload that the partial bind picks up.
                withContext(Dispatchers.Main) {
                    notifyItemChanged(contentIndexItem, progress)
                }
            }
        }
    }

    fun submitList(hashMap: LinkedHashMap<Int, Data>) {
        // The caller's map is stored as is, not copied, so later changes to it show up here as
        // well.
        hashMapEbookInfo = hashMap
        notifyDataSetChanged()
    }

    fun setSelectEBookData(key: Int) {
        // Flips one item's isChecked. The counter is not changed and no notify is sent.
        hashMapEbookInfo[key]?.let {
            hashMapEbookInfo[key]?.isChecked = (hashMapEbookInfo[key]?.isChecked ?: false).not()
        }
    }

    fun selectAll() {
        val ebookInfoList = hashMapEbookInfo.values
        // Acts as a toggle. With 5 items and a count of 5, everything is unchecked and the count
        // becomes 0, while a count of 3 checks all and sets it to 5. An empty map matches 0 == 0
        // and stays cleared.
        if (counter.counterSelection == hashMapEbookInfo.size) {
            ebookInfoList.forEach {
                it.isChecked = false
            }
            counter.counterSelection = 0
        } else {
            ebookInfoList.forEach {
                it.isChecked = true
            }
            counter.counterSelection = ebookInfoList.size
        }
        notifyDataSetChanged()
    }

    /**
     * Unchecks every item, resets the shared count to 0 and rebinds all rows.
     */
    override fun clearSelected() {
        val ebookInfoList = hashMapEbookInfo.values
        ebookInfoList.forEach {
            it.isChecked = false
        }
        counter.counterSelection = 0
        notifyDataSetChanged()
    }

    interface ActionSheetListener {
        fun onSelectItem(position: Int)
        fun open(item: MyShelfEbookAdapter.Data)
        fun download(position: Int, item: MyShelfEbookAdapter.Data)
        fun review(position: Int, item: MyShelfEbookAdapter.Data)
        fun update(position: Int, item: MyShelfEbookAdapter.Data)
        fun delete(position: Int, item: MyShelfEbookAdapter.Data)
        fun removeFromFavorite(position: Int, item: MyShelfEbookAdapter.Data)
    }
}
