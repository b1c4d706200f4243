/*
 * Extends the library chat reader adapter with a writer-note bubble that shows note text together
 * with the writer's profile and a follow action. The note is one lazily built ContentEvent that
 * addWriterNote fills and appends, and setWriterProfile looks up that same object to refresh its
 * row. Binding takes two steps: the base adapter binds the note text, then this adapter adds the
 * stored profile and listeners. A profile set after the note is shown reaches the view only
 * through the refresh in setWriterProfile.
 */
package com.melnevex.tunwalai.android.fragment.chat

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import com.melnevex.lib.chatnovel.adapter.chat_adapter.ReaderViewChatAdapter
import com.melnevex.lib.chatnovel.datacenter.BannerAdsStorage
import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.BubbleType
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatViewHolder
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.shared.models.services.model.ContentInfo
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding

class TunwalaiChatReaderAdapter(
    context: Context,
    listCharacter: List<CharacterInfo>,
    bannerAdsStorage: BannerAdsStorage,
    readerConfig: ReaderConfigV2
) :
    ReaderViewChatAdapter(context, listCharacter, bannerAdsStorage, readerConfig) {

    /**
     * Stays null until setWriterProfile is called; while it is null, a writer-note row shows its
     * text but gets no profile or listeners.
     */
    private var mWriterInfoModel: WriterProfileModel? = null
    private var mFollowClickListener: ((Boolean) -> Unit)? = null
    /**
     * One shared instance: setWriterProfile looks up the position of this same object, so the note
     * has to be added through addWriterNote.
     */
    private val writerNoteContentEvent by lazy {
        ContentEvent()
            .apply {
                senderId = 0L
                type = "writer_note"
                content = ContentInfo().apply {
                    type = "writer_note"
                }
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
        val holder: ChatViewHolder
        if (getBubbleType(viewType) == BubbleType.WRITER_NOTE) {
            val vh = WriterNoteViewHolder(
                parent.context,
                VhWriterNoteBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                mReaderTheme
            )
            holder = ChatViewHolder(vh, mReaderTheme)
        } else {
            holder = super.onCreateViewHolder(parent, viewType)
        }

        return holder
    }

    override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder.itemViewType == BubbleType.WRITER_NOTE.type) {
            // The cast holds because onCreateViewHolder builds a WriterNoteViewHolder for the
            // writer-note view type.
            val vh = holder.chatView as WriterNoteViewHolder
            mWriterInfoModel?.let {
                vh.bind(it, mWriterClickListener, mFollowClickListener)
            }
        }
    }

    fun clearShareView() {
        // The old position is read before the reset so that row is redrawn without the share view.
        val shareViewPosition = mCurrentShareViewPosition
        mCurrentShareViewPosition = -1
        notifyItemChanged(shareViewPosition)
    }

    /**
     * Sets the writer profile and refreshes the writer note bubble if it is shown.
     *
     * @param   writerInfoModel  Writer profile to display
     */
    fun setWriterProfile(writerInfoModel: WriterProfileModel) {
        this.mWriterInfoModel = writerInfoModel

        val index = getContentEventPosition(writerNoteContentEvent)
        if (index != -1) {
            // The lookup index leaves out the top ads, so the adapter position is shifted by their
            // count; for example, index 3 with one top ad refreshes item 4.
            notifyItemChanged(index + bannerAdsStorage.topAdsCount)
        }
    }

    fun addWriterNote(writerNote: String, forceScroll: Boolean = true) {
        writerNoteContentEvent.content!!.text = writerNote
        addContentEvent(writerNoteContentEvent, forceScroll)
    }

    fun setOnFollowWriterClickListener(listener: (Boolean) -> Unit) {
        mFollowClickListener = listener
    }
}
