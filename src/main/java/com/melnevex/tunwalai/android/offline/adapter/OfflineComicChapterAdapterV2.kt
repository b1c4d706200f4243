/*
 * Shows a comic's offline chapters in a RecyclerView as one header row followed by one row per
 * chapter, with no rows while the chapter list is empty. Setters store chapters, index map, read
 * info, listener, story id, purchase flags and delete mode, and onBindViewHolder passes them to
 * the holders. Every chapter model bound here has its content type set to COMIC just before its
 * holder reads it. A one-second Rx timer feeding a subject is started by a guarded startInterval,
 * from both the constructor and onAttachedToRecyclerView, and disposed on detach.
 */
package com.melnevex.tunwalai.android.offline.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.kotlin.gone
import com.melnevex.tunwalai.android.api.scheduler.TunwalaiScheduler
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.tunwalai.android.databinding.VhOfflineDetailStoryChapterHeaderBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.offline.ui.ChapterSupportOfflineListV2ViewHolder
import com.melnevex.tunwalai.android.offline.ui.OfflineStoryDetailChapterHeaderViewHolder

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

class OfflineComicChapterAdapterV2 : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mListReadInfo: ListReadedInfo? = null
    private var mListener: OnOfflineChapterAdapterListener? = null
    /**
     * Chapter id to row index; a chapter not in the map binds with index 0.
     */
    private var mChapterIndexMap = mapOf<String, Int>()
    private var list = listOf<ChapterModel>()
    private var isEnableDeleteMode = false
    private var isLoaded = true
    /**
     * Receives each tick count and, if the timer fails, its error.
     */
    private val interval = PublishSubject.create<Long>()
    private var intervalDisposable: Disposable? = null
    private var storyId = ""

    enum class DetailType(val value: Int) {
        CHAPTER_HEADER(9),
        CHAPTER_LIST(99)
    }

    /**
     * Its size is the number of rows before the first chapter and the offset used to turn
     * positions into chapter indexes.
     */
    private val viewList = mutableListOf<DetailType>()

    init {
        //chapter view
        viewList.add(DetailType.CHAPTER_HEADER)

        // Ticks once per second on the io scheduler into the interval subject, delivered on the
        // main scheduler. The ticks start as soon as the adapter is built, stop when it is detached
        // from its RecyclerView and start again when it is attached.
        startInterval()
    }

    private fun startInterval() {
        // Returns while a live subscription exists; a null or disposed one falls through and is
        // replaced, so init followed by attach keeps one timer.
        if (intervalDisposable?.isDisposed == false) return
        intervalDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(TunwalaiScheduler.ioScheduler())
            .observeOn(TunwalaiScheduler.mainScheduler())
            .subscribe({ interval.onNext(it) }, { interval.onError(it) })
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        startInterval()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Disposing here lets the next startInterval pass its guard and start a fresh timer.
        intervalDisposable?.dispose()
    }

    private var shouldShowIcon = true


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        DetailType.CHAPTER_HEADER.value -> {
            val binding = VhOfflineDetailStoryChapterHeaderBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            OfflineStoryDetailChapterHeaderViewHolder(binding)
        }

        else ->
            //CHAPTER view
            ChapterSupportOfflineListV2ViewHolder(
                VhDetailStoryChapterListV2Binding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            ).apply {
                // Hidden once per created holder; each !! throws if the inflated layout lacks that
                // id.
                itemView.findViewById<View>(R.id.progress_bar_loaded)!!.gone()
                itemView.findViewById<View>(R.id.text_view_comments)!!.gone()
                itemView.findViewById<View>(R.id.text_view_views)!!.gone()
                itemView.findViewById<View>(R.id.image_view_comments)!!.gone()
                itemView.findViewById<View>(R.id.image_view_view)!!.gone()
                itemView.findViewById<View>(R.id.image_view_total_tap)!!.gone()
                itemView.findViewById<View>(R.id.text_view_total_tap)!!.gone()
            }
    }

    /**
     * Zero chapters give zero rows, header included; three chapters give four rows.
     */
    override fun getItemCount(): Int = when {
        list.isEmpty() -> 0
        else -> viewList.size + list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == DetailType.CHAPTER_HEADER.value) {
            val headerViewHolder = holder as OfflineStoryDetailChapterHeaderViewHolder
            // The header receives only the chapter count and the listener.
            headerViewHolder.bind(list.size, mListener)
            return
        }

        if (getItemViewType(position) == DetailType.CHAPTER_LIST.value) {
            // With one header row, position 1 is list[0].
            val positionChapter = position - viewList.size
            val detailStoryChapterSupportV2ViewHolder = holder as ChapterSupportOfflineListV2ViewHolder
            // Mutates the ChapterModel held in the list passed to setListChapter, on every bind,
            // so the caller's objects carry COMIC from then on.
            list[positionChapter].contentType = DisplayContent.ContentType.COMIC
            detailStoryChapterSupportV2ViewHolder.bind(
                mListener,
                isLoaded,
                storyId,
                mListReadInfo,
                list[positionChapter],
                shouldShowIcon,
                isEnableDeleteMode,
                mChapterIndexMap[list[positionChapter].id ?: "0"] ?: 0
            )
            return
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun getItemViewType(position: Int): Int = when {
        // Positions below viewList.size get the header type; every later position gets the chapter
        // type.
        position < viewList.size -> viewList[position].value
        else -> DetailType.CHAPTER_LIST.value
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setListChapter(listData: List<ChapterModel>, chapterIndexMap: Map<String, Int>) {
        // Replaces list and index map together, then redraws all rows since count and positions
        // may change.
        list = listData
        mChapterIndexMap = chapterIndexMap
        notifyDataSetChanged()
    }

    fun setIsChapterPurchaseLoaded(isLoaded: Boolean, shouldShowIcon: Boolean = true) {
        this.isLoaded = isLoaded
        // No notify here; the new values reach rows only as they are bound again.
        this.shouldShowIcon = shouldShowIcon
    }

    fun setListRead(listReadInfo: ListReadedInfo) {
        mListReadInfo = listReadInfo
        try {
            // Refreshes from the first chapter position so the header is not rebound; an
            // IndexOutOfBoundsException is printed instead of thrown.
            notifyItemRangeChanged(viewList.size, list.size + viewList.size)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    fun setOnStoryDetailAdapterListener(listener: OnOfflineChapterAdapterListener) {
        mListener = listener
    }

    fun setStoryId(storyId: String) {
        this.storyId = storyId
    }

    fun enableEditMode(isEnableDeleteMode: Boolean) {
        this.isEnableDeleteMode = isEnableDeleteMode
        // Redraws every row so each visible chapter holder rebinds with the new delete-mode flag.
        notifyDataSetChanged()
    }
}
