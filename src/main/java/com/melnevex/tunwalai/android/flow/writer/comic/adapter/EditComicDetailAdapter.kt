/*
 * Renders the comic edit-detail screen as one RecyclerView list of EditComicDetailItem rows, each
 * drawn by its own view holder type. getItemViewType turns an item's viewType enum into its
 * ordinal, onCreateViewHolder maps that ordinal to a layout binding and holder, and
 * onBindViewHolder picks a branch by holder class, casts the item to the matching subclass and
 * hands it on with any stored callback. Callbacks sit in nullable fields filled by the setters and
 * are only read at bind time, so they need to be set before the list is submitted to reach the
 * first rows.
 */
package com.melnevex.tunwalai.android.flow.writer.comic.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.tunwalai.android.databinding.ChapterHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.ChapterItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditPromoteStoryItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryContentWarningItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDiscountItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryDraftHeaderItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryEndStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryHeadItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryIntroductionItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStoryStatusItemviewBinding
import com.melnevex.tunwalai.android.databinding.EditStorySynopsisItemviewBinding
import com.melnevex.tunwalai.android.databinding.PintoStoryItemviewBinding
import com.melnevex.tunwalai.android.flow.writer.ITEM_TYPE
import com.melnevex.tunwalai.android.flow.writer.comic.EditComicDetailItem
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailDiscount
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailHeader
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailIntroduction
import com.melnevex.tunwalai.android.flow.writer.comic.data.EditComicDetailPromote

class EditComicDetailAdapter constructor(val activity: FragmentActivity) :
    ListAdapter<EditComicDetailItem, RecyclerView.ViewHolder>(object :
        DiffUtil.ItemCallback<EditComicDetailItem>() {
        /**
         * Identity is the viewType alone, so DiffUtil may pair any two items of the same type, for
         * example two ChapterOnline rows for different chapters, and then only areContentsTheSame
         * decides whether that row is rebound.
         */
        override fun areItemsTheSame(
            oldItem: EditComicDetailItem,
            newItem: EditComicDetailItem
        ): Boolean {
            return oldItem.viewType == newItem.viewType
        }

        /**
         * Relies on the item classes' equals; a false result makes RecyclerView rebind the paired
         * row through onBindViewHolder instead of leaving it untouched.
         */
        override fun areContentsTheSame(
            oldItem: EditComicDetailItem,
            newItem: EditComicDetailItem
        ): Boolean {
            return oldItem == newItem
        }
    }) {

    // Shared by the published and the draft chapter rows; stays null until
    // setOnChapterClickListener runs, and null is passed on to the holders as is.
    private var chapterListener: OnChapterClickListener? = null
    private var createChapterClickListener: EditComicDetailChapterHeaderViewHolder.OnCreateChapterClickListener? =
        null
    private var pintoListener: EditComicDetailPintoViewHolder.OnPintoListener? = null
    private var mOnDiscountClickListener: EditComicDetailDiscountViewHolder.OnDiscountClickListener? =
        null
    private var mOnPromoteClickListener: EditComicDetailPromoteViewHolder.OnPromoteComicListener? =
        null
    // These lambdas are only forwarded to the introduction, status and end-status rows at bind
    // time; the adapter itself never invokes them.
    private var mScrollToIntroCallback: ((Int) -> Unit)? = null
    private var mStoryStatusListener: ((Int) -> Unit)? = null
    private var mEndStatusListener: ((Boolean) -> Unit)? = null

    // Each branch compares against an ITEM_TYPE ordinal, the same value getItemViewType returns,
    // so the order of the enum constants only has to be consistent within one build. Views are
    // inflated with attachToRoot false because RecyclerView attaches them itself.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when {
            viewType == ITEM_TYPE.STORY_HEAD.ordinal -> {
                val viewBinding = EditStoryHeadItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailHeaderViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_STATUS.ordinal -> {
                val viewBinding = EditStoryStatusItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailStatusViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_END_STATUS.ordinal -> {
                val viewBinding = EditStoryEndStatusItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailEndStatusViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_DISCOUNT.ordinal -> {
                val viewBinding = EditStoryDiscountItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailDiscountViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_PROMOTE.ordinal -> {
                val viewBinding = EditPromoteStoryItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailPromoteViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_SYNOPSIS.ordinal -> {
                val viewBinding = EditStorySynopsisItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailSynopsisViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_INTRODUCTION.ordinal -> {
                val viewBinding =
                    EditStoryIntroductionItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailIntroductionViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_CONTENT_WARNING.ordinal -> {
                val viewBinding =
                    EditStoryContentWarningItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailContentWarningViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_HEAD_ONLINE_CHAPTER.ordinal -> {
                val viewBinding = ChapterHeaderItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailChapterHeaderViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_CHAPTER_ONLINE.ordinal -> {
                val viewBinding = ChapterItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailPublishChapterViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_HEAD_DRAFT_CHAPTER.ordinal -> {
                val viewBinding =
                    EditStoryDraftHeaderItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailDraftChapterHeaderViewHolder(viewBinding)
            }
            // Draft chapters reuse the published chapter layout but get their own holder class,
            // which is what lets onBindViewHolder tell the two apart.
            viewType == ITEM_TYPE.STORY_CHAPTER_DRAFT.ordinal -> {
                val viewBinding = ChapterItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailDraftChapterViewHolder(viewBinding)
            }
            viewType == ITEM_TYPE.STORY_PINTO.ordinal -> {
                val viewBinding = PintoStoryItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailPintoViewHolder(viewBinding)
            }
            else -> {
                // Any viewType not listed above gets a published-chapter holder; binding such an
                // item then fails the ChapterOnline cast inside the try block below and is
                // recorded rather than crashing.
                val viewBinding = ChapterItemviewBinding.inflate(inflater, parent, false)
                EditComicDetailPublishChapterViewHolder(viewBinding)
            }
        }
    }

    // Branches by holder class rather than by viewType, so each cast assumes the item at this
    // position is the subclass its viewType produced. A mismatch throws ClassCastException
    // everywhere except the published-chapter branch.
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        if (viewHolder is EditComicDetailHeaderViewHolder) {
            val item = data as EditComicDetailItem.Header
            // The literal true fills a fixed slot of EditComicDetailHeader for this screen, and a
            // null exclusiveType is shown as NoneExclusive.
            val headerItem = EditComicDetailHeader(
                item.storyId,
                item.imageUrl,
                item.title,
                item.writerName,
                item.categoryName,
                item.lastUpdateDate,
                item.keywords,
                true,
                item.exclusiveType ?: ExclusiveType.NoneExclusive,
                item.isEnd
            )
            viewHolder.bind(headerItem)
        } else if (viewHolder is EditComicDetailStatusViewHolder) {
            val item = data as EditComicDetailItem.Status
            // refreshStoryStatus forces this branch to run again, so the status Int and the
            // current mStoryStatusListener are both re-read on every rebind.
            viewHolder.bind(item.status, mStoryStatusListener)
        } else if (viewHolder is EditComicDetailEndStatusViewHolder) {
            val item = data as EditComicDetailItem.EndStatus
            viewHolder.bind(item.isEnd, mEndStatusListener)
        } else if (viewHolder is EditComicDetailDiscountViewHolder) {
            val item = data as EditComicDetailItem.Discount
            val discountItem = EditComicDetailDiscount(item.storyId, item.discountPercent)
            viewHolder.bind(discountItem, mOnDiscountClickListener)
        } else if (viewHolder is EditComicDetailChapterHeaderViewHolder) {
            val item = data as EditComicDetailItem.ChapterHeaderOnline
            viewHolder.setChapterInfo(item, createChapterClickListener)
        } else if (viewHolder is EditComicDetailPromoteViewHolder) {
            val item = data as EditComicDetailItem.Promote
            val promoteItem = EditComicDetailPromote(item.latestPromoteDateTime)
            viewHolder.bind(promoteItem, mOnPromoteClickListener)
        } else if (viewHolder is EditComicDetailSynopsisViewHolder) {
            val item = data as EditComicDetailItem.Synopsis
            viewHolder.bind(item.synopsis)
        } else if (viewHolder is EditComicDetailIntroductionViewHolder) {
            val item = data as EditComicDetailItem.Introduction
            val introductionItem = EditComicDetailIntroduction(item.segments)
            viewHolder.bind(introductionItem, mScrollToIntroCallback)
        } else if (viewHolder is EditComicDetailContentWarningViewHolder) {
            val item = data as EditComicDetailItem.ContentWarning
            viewHolder.bind(item.warningWords)
        } else if (viewHolder is EditComicDetailPublishChapterViewHolder) {
            // This is the only branch that catches, because the fallback holder from
            // onCreateViewHolder also lands here with items of other types. The exception is sent
            // to Crashlytics and the row keeps its previous or default contents.
            try {
                val item = data as EditComicDetailItem.ChapterOnline
                viewHolder.bind(item.displayIndex, item, chapterListener)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }
        } else if (viewHolder is EditComicDetailDraftChapterHeaderViewHolder) {
            val item = data as EditComicDetailItem.ChapterHeaderDraft
            viewHolder.bind(item)
        } else if (viewHolder is EditComicDetailDraftChapterViewHolder) {
            val item = data as EditComicDetailItem.ChapterDraft
            viewHolder.bind(item, chapterListener)
        } else if (viewHolder is EditComicDetailPintoViewHolder) {
            val item = data as EditComicDetailItem.Pinto
            viewHolder.bind(item, pintoListener)
        }
    }

    // Has to stay in step with the ordinal checks in onCreateViewHolder; RecyclerView reuses a
    // holder only for positions returning the same value.
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType.ordinal
    }

    // The setters only store the reference. Rows already bound keep what they received until they
    // are rebound, for example by a submitList diff or by refreshStoryStatus.
    fun setOnChapterClickListener(listener: OnChapterClickListener) {
        chapterListener = listener
    }

    fun setOnCreateChapterClickListener(listener: EditComicDetailChapterHeaderViewHolder.OnCreateChapterClickListener) {
        createChapterClickListener = listener
    }

    fun setScrollToIntroCallback(callback: (Int) -> Unit) {
        this.mScrollToIntroCallback = callback
    }

    // Rebinds only the first Status row in currentList. For a list [Header, Status, EndStatus],
    // idx is 1; with no Status row it returns without doing anything. The item is unchanged and
    // DiffUtil is not involved, so the rebind only picks up the current mStoryStatusListener and
    // whatever state the holder reads.
    fun refreshStoryStatus() {
        val idx = currentList.indexOfFirst { it is EditComicDetailItem.Status }
        if (idx == -1) {
            return
        }
        notifyItemChanged(idx)
    }

    // One implementation is handed to both published and draft chapter holders, and the isOnline
    // and isDraft arguments tell the receiver which kind of row was tapped.
    interface OnChapterClickListener {
        fun onChapterClick(
            chapterInfo: EditComicDetailItem.ChapterInfo,
            isOnline: Boolean,
            isDraft: Boolean
        )

        fun onChapterDotClick(
            view: View,
            position: Int,
            chapterInfo: EditComicDetailItem.ChapterInfo
        )
    }

    fun setOnPintoListener(listener: EditComicDetailPintoViewHolder.OnPintoListener) {
        pintoListener = listener
    }

    fun setOnDiscountClickListener(listener: EditComicDetailDiscountViewHolder.OnDiscountClickListener) {
        mOnDiscountClickListener = listener
    }

    fun setOnPromoteClickListener(listener: EditComicDetailPromoteViewHolder.OnPromoteComicListener) {
        mOnPromoteClickListener = listener
    }

    // Read again on every status-row bind, so replacing it after the first bind needs
    // refreshStoryStatus to reach the visible row.
    fun setStoryStatusListener(listener: (Int) -> Unit) {
        this.mStoryStatusListener = listener
    }

    // Handed to the end-status row at bind time together with the item's isEnd value; it stays
    // null until this is called.
    fun setEndStatusListener(listener: (Boolean) -> Unit) {
        this.mEndStatusListener = listener
    }
}
