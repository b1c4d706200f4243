/*
 * Renders the writer-note bubble in the chat reader. setInfo, reached through the base binding,
 * applies the theme and passes the note text. bind, called afterwards by the adapter, adds the
 * writer profile and forwards writer and follow clicks to the adapter's listeners.
 */
package com.melnevex.tunwalai.android.fragment.chat

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import com.melnevex.lib.chatnovel.datacenter.ReaderConfigV2
import com.melnevex.lib.chatnovel.enum_class.Theme
import com.melnevex.lib.chatnovel.interfaceclass.OnItemClickListener
import com.melnevex.lib.chatnovel.viewholder.bubbleviewholder.ChatView
import com.melnevex.shared.models.CharacterInfo
import com.melnevex.shared.models.WriterProfileModel
import com.melnevex.shared.models.services.model.ContentEvent
import com.melnevex.tunwalai.android.databinding.VhWriterNoteBubbleBinding

@SuppressLint("ViewConstructor")
class WriterNoteViewHolder(
    context: Context,
    val binding: VhWriterNoteBubbleBinding, readerConfig: ReaderConfigV2
) : ChatView(context, binding.root, readerConfig) {

    override fun setInfo(contentEvent: ContentEvent?, characterInfo: CharacterInfo?, isSender: Boolean) {
        invalidateTheme()
        // A null event or content passes a null note text instead of failing.
        binding.writerNoteView.setWriterNote(contentEvent?.content?.text)
    }

    override fun getContentEvent(): ContentEvent? {
        return null;
    }

    fun bind(
        writerInfoModel: WriterProfileModel,
        listener: View.OnClickListener?,
        followClickListener: ((Boolean) -> Unit)?
    ) {
        binding.writerNoteView.setWriterProfile(writerInfoModel)
        binding.writerNoteView.setOnWriterClickListener {
            // The click is reported with the note view as its source; with no listener the tap
            // does nothing.
            listener?.onClick(binding.writerNoteView)
        }
        binding.writerNoteView.setOnFollowClickListener { b ->
            followClickListener?.invoke(b)
        }
    }

    override fun applyTheme(readerTheme: Theme?) {
        super.applyTheme(readerTheme)
        // Note text takes the theme's name colour.
        binding.writerNoteView.setTextColor(themeTextName)
    }

    /**
     * These overrides are empty, so image clearing and the bubble and character-image listeners
     * from the base adapter have no effect on this bubble.
     */
    override fun clearImage() {
    }

    override fun setOnBubbleClickListener(bubbleClickListener: OnItemClickListener<ContentEvent>?) {
    }

    override fun setOnCharacterImageClickListener(bubbleClickListener: OnItemClickListener<String>?) {
    }
}
