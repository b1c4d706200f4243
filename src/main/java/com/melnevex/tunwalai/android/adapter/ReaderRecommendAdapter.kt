/*
 * Lays out a recommendation screen as a stack of section rows, in the order given to setViewType,
 * where each ViewType is one row. The INFO row binds the writer profile with the follow listener.
 * NOVEL and RECOMMEND bind the writer's stories and the recommended stories with the
 * add-to-library listener, and EBOOK binds only its listener. The list and flag setters do not
 * notify, so data set before setViewType appears on the first bind, and data set later appears
 * only when that row is bound again. Unless the story-detail flag is on, the story lists are
 * reshuffled each time their row is bound.
 */
package com.melnevex.tunwalai.android.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ProfileStoryInfo
import com.melnevex.shared.models.StoryRecommendationModel
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.tunwalai.android.databinding.LayoutProfileStoryListBinding
import com.melnevex.tunwalai.android.databinding.VhRecommendWriterInfoBinding
import com.melnevex.tunwalai.android.view_holder.NullViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendEbookViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendInfoViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendStoryNovelViewHolder
import com.melnevex.tunwalai.android.view_holder.ReaderRecommendWriterNovelViewHolder

class ReaderRecommendAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row i renders section mViewTypeList[i], so the count of rows equals the count of entries.
     */
    private val mViewTypeList: MutableList<ViewType> = ArrayList()
    private var mFollowListener: OnFollowClickListener? = null
    private var mWriterInfoModel: WriterProfileModel? = null
    private var mWriterStoryList: List<ProfileStoryInfo>? = null
    private var mAddToLibListener : onAddToLibListener? = null
    private var recommendData : List<StoryRecommendationModel> = ArrayList()
    private var writerData : List<StoryRecommendationModel> = ArrayList()
    private var isToStoryDetail = false
    private var mEbookRecommendListener: onEbookRecommendListener? = null

    /**
     * value is the RecyclerView view type id returned by getItemViewType. heightDp is not read in
     * this adapter.
     */
    enum class ViewType(val value: Int, val heightDp: Int) {
        INFO(0, 80),
        NOVEL(1, 200),
        EBOOK(2, 244),
        RECOMMEND(3, 244)
    }

    /**
     * NOVEL, EBOOK and RECOMMEND inflate the same list layout and differ only in holder class. The
     * final branch builds an empty NullViewHolder, but getItemViewType only returns enum values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ViewType.INFO.value) {
            val view = VhRecommendWriterInfoBinding.inflate(inflater, parent, false)
            ReaderRecommendInfoViewHolder(view)
        } else if (viewType == ViewType.NOVEL.value) {
            val view = LayoutProfileStoryListBinding.inflate(inflater, parent, false)
            ReaderRecommendWriterNovelViewHolder(view)
        }else if (viewType == ViewType.EBOOK.value) {
            val view = LayoutProfileStoryListBinding.inflate(inflater, parent, false)
            ReaderRecommendEbookViewHolder(view)
        }else if (viewType == ViewType.RECOMMEND.value) {
            val view = LayoutProfileStoryListBinding.inflate(inflater, parent, false)
            ReaderRecommendStoryNovelViewHolder(view)
        }else {
            NullViewHolder(View(parent.context))
        }
    }

    override fun getItemCount(): Int {
        return mViewTypeList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(holder.adapterPosition)
        if(itemType == ViewType.INFO.value){
            val mHolder = holder as ReaderRecommendInfoViewHolder
            mHolder.bind(mWriterInfoModel,mFollowListener)
        }else if(itemType == ViewType.NOVEL.value){
            val mHolder = holder as ReaderRecommendWriterNovelViewHolder
            // The shuffled copy is stored back, so each rebind, such as after scrolling back or a
            // notifyItemChanged, shows a new order. Shuffling keeps the same ids, so findStory
            // still finds the row.
            writerData = if(!isToStoryDetail) {
                writerData.shuffled().toMutableList()
            }else{
                writerData
            }
            mHolder.bind(mAddToLibListener,writerData)
        }else if(itemType == ViewType.EBOOK.value){
            val mHolder = holder as ReaderRecommendEbookViewHolder
            mHolder.bind(mEbookRecommendListener)
        }else if(itemType == ViewType.RECOMMEND.value){
            val mHolder = holder as ReaderRecommendStoryNovelViewHolder
            recommendData = if(isToStoryDetail) {
                recommendData
            }else{
                recommendData.shuffled().toMutableList()
            }
            mHolder.bind(mAddToLibListener,recommendData)
        }
    }

    override fun getItemViewType(position: Int): Int {
        return mViewTypeList[position].value
    }

    fun setViewType(type: List<ViewType>) {
        mViewTypeList.clear()
        mViewTypeList.addAll(type)
        notifyDataSetChanged()
    }

    fun setOnFollowClickListener(listener: OnFollowClickListener) {
        mFollowListener = listener
    }

    /**
     * Refreshes only the first INFO row, and nothing when the layout has none.
     */
    fun setWriterProfile(data: WriterProfileModel?) {
        mWriterInfoModel = data
        val idx = mViewTypeList.indexOf(ViewType.INFO)
        if (idx != -1) {
            notifyItemChanged(idx)
        }
    }

    /**
     * Refreshes the first INFO row, as setWriterProfile does.
     */
    fun setWriterStoryList(data: List<ProfileStoryInfo>?) {
        mWriterStoryList = data
        val idx = mViewTypeList.indexOf(ViewType.INFO)
        if (idx != -1) {
            notifyItemChanged(idx)
        }
    }

    fun setOnAddToLibListener(listener: onAddToLibListener){
        mAddToLibListener = listener
    }

    /**
     * Null becomes an empty list, so the RECOMMEND row then binds no stories.
     */
    fun setRecommendNovelData(data: List<StoryRecommendationModel>?){
        recommendData = data?: ArrayList()
    }

    fun setWriterNovel(data: List<StoryRecommendationModel>?){
        writerData = data?: ArrayList()
    }

    /**
     * True keeps both story lists in the order they were given, instead of shuffling on bind.
     */
    fun setIsStoryDetail(isDetail: Boolean){
        isToStoryDetail = isDetail
    }

    /**
     * Position of the section row that lists the story with this id (writer stories first, then
     * recommendations), or -1 when no listed section holds it.
     */
    fun findStory(id: Int): Int {
        // The else branch returns from the function itself. Example: with rows [INFO, NOVEL,
        // RECOMMEND] and id 7 found only in recommendData, the result is 2. If RECOMMEND is not
        // among the rows, indexOf gives -1.
        val type = when {
            writerData.any { it.id == id } -> ViewType.NOVEL
            recommendData.any { it.id == id } -> ViewType.RECOMMEND
            else -> return -1
        }
        return mViewTypeList.indexOf(type)
    }

    fun setOnEbookRecommendListener(listener: onEbookRecommendListener){
        mEbookRecommendListener = listener
    }

    interface OnFollowClickListener {
        fun onFollowClick()
        fun onToWriter(writer: String)
    }

    interface onAddToLibListener{
        fun onAddToLib(storyInfo: StoryRecommendationModel?,status: String?)
        fun onAutoOff()
    }

    interface onEbookRecommendListener{
        fun onAutoOff()
    }
}
