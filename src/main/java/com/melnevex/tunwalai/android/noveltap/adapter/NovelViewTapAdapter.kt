/*
 * Reader adapter that adds an end-of-chapter row to the base chat adapter. onCreateViewHolder
 * builds a TapEndChapterViewHolder for the CHAPTER_END bubble type and leaves every other type to
 * the base class. onBindViewHolder first lets the base class bind the row. It then either sets up
 * the end row, recording its position and marking the chapter ended, or shows the share view on
 * the one row whose position matches mCurrentShareViewPosition.
 */
package com.melnevex.tunwalai.android.noveltap.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melnevex.lib.chatnovel.databinding.ChatViewGiveStarBinding
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.model.CurrentChapterInfo
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder

class NovelViewTapAdapter(bannerAdsStorage: BannerAdsStorage, readerConfig: ReaderConfigV2) : BaseNovelTapActivityAdapter(bannerAdsStorage, readerConfig) {
    private var endChapterPosition: Int = 0

    /**
     * -1 matches no adapter position, so while it holds -1 no row shows its share view.
     */
    private var mCurrentShareViewPosition = -1
    private var mReviewPlaceHolderText = ""
    private var mCoverPlaceHolder = ""

    private var isEnded = false

    companion object {
        const val TAG = "ViewNovelTapAdapter"
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        Log.i(TAG, "onCreateViewHolder: $viewType")
        // The int viewType is mapped back to a BubbleType to choose the holder.
        return if (getBubbleType(viewType) == BubbleType.CHAPTER_END) {
            // The binding is inflated with attachToRoot false because RecyclerView attaches the
            // item view itself.
            ChatViewHolder(TapEndChapterViewHolder(
                    parent.context,
                    ChatViewGiveStarBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                    mReaderTheme),
                    mReaderTheme)
        } else super.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // itemViewType is an int, so it is compared with the enum's type value rather than the
        // enum itself.
        if (holder.itemViewType == BubbleType.CHAPTER_END.type) {
            // Remembers where the end row was last bound.
            endChapterPosition = position
            (holder.chatView as TapEndChapterViewHolder).setInfo(CurrentChapterInfo()) {

            }
            isEnded = true
        } else (holder.chatView).showShareView(mCurrentShareViewPosition == position)
    }
}
