/*
 * Binds one saved e-book reading position into a list row. It shows the cover, the title, and the
 * chapter index with the rounded scroll percentage, and a badge chosen by exclusive type. At bind
 * time it loads the locally stored e-book folder into an EBookReader and looks up the section for
 * the user's last saved chapter. The click handler uses that lookup: a found section opens the
 * reader activity, and a missing one shows an alert instead.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.library.writer.novel.ebook.EBookReader
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.enums.getExclusiveType
import com.melnevex.shared.models.novel.EbookBookMarkInfo
import com.melnevex.tunwalai.android.databinding.VhEbookContListItemBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.manager.Contextor
import com.melnevex.tunwalai.android.utils.ActivityNavigate
import com.melnevex.tunwalai.android.utils.UserStorage

import java.io.File

import utils.EbookUserPref

class EbookLastReadViewHolder(val binding: VhEbookContListItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(info: EbookBookMarkInfo?) {

        val storyID = info?.storyId
        // The e-book content is expected under filesDir/<storyId>/ebook, and that path is also
        // what the reader activity receives on click.
        val storyBoth = File(Contextor.getInstance().context.filesDir, storyID ?: "")
        val storyPath: File = File(storyBoth, "ebook")

        Glide.with(itemView.context).load(info?.coverUrl)
                .apply(RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.ic_place_holder)
                ).into(binding.imageViewCover)

        binding.textViewTitle.text = info?.storyTitle
        // percentScroll is treated as a fraction, and null counts as 0. For example, 0.456 becomes
        // 45.6 and is shown as 46 after Math.round.
        val percentage = ((info?.percentScroll ?: 0.0) * 100)

        binding.textViewChapterName.text = "ตอนที่ ${info?.chapterIndex} (${Math.round(percentage)}%)"

        // The last position is read from per-user preferences keyed by the user's id and the story
        // id. Its chapterId is a string that is parsed further down.
        var countSection = EbookUserPref.getLastPosition(itemView.context, UserStorage.getMelnevexId()
                ?: "", info?.storyId ?: "")?.chapterId

        val reader = EBookReader(itemView.context)
        // Content is only loaded when the folder exists on disk; otherwise the reader stays empty
        // and the section lookup below decides the click behaviour.
        if (storyPath.absolutePath != null && storyPath.exists()) {
            reader.setContent(storyPath.absolutePath)
        }

        // A missing or non-numeric chapterId falls back to section 0. The lookup runs once per
        // bind, so a tap acts on the result captured at bind time.
        val section = reader.getSectionInfo(countSection?.toIntOrNull() ?: 0)

        itemView.setOnClickListener {

            // A null section opens no reader; the user gets a cancelable alert with a single
            // button that only dismisses it.
            if (section != null) {
                // The exclusive type defaults to 0 before it is mapped with getExclusiveType.
                ActivityNavigate.getInstance().onOpenEbookReaderActivity(
                        itemView.context,
                        storyPath.absolutePath,
                        storyID.toString(),
                        info?.storyTitle ?: "",
                        info?.coverUrl ?: "",
                        info?.authorId,
                        info?.categoryId,
                        true,
                        "",
                        (info?.exclusiveType ?: 0).getExclusiveType())
            } else {
                val builder = AlertDialog.Builder(itemView.context)
                builder.setMessage(itemView.context.getString(R.string.text_alert_deleted_ebook))
                builder.setCancelable(true)
                builder.setPositiveButton(
                        itemView.context.getString(R.string.text_alert_deleted_accept_ebook)
                ) { dialog, _ ->
                    dialog?.dismiss()
                }

                builder.create()
                builder.show()
            }

        }

        val typeExclusive = info?.exclusiveType
        // Both visibility and image are set in every branch because the holder is reused. Any
        // value other than the two matched ones, including a null exclusiveType, shows
        // ic_lead_time_type.
        when (typeExclusive) {
            ExclusiveType.NoneExclusive.value -> {
                binding.badgeExclusive.visibility = View.GONE
                binding.badgeExclusive.setImageResource(0)
            }
            ExclusiveType.ExclusiveTunwalai.value -> {
                binding.badgeExclusive.visibility = View.VISIBLE
                binding.badgeExclusive.setImageResource(R.drawable.ic_exclusive_type)
            }
            else -> {
                binding.badgeExclusive.visibility = View.VISIBLE
                binding.badgeExclusive.setImageResource(R.drawable.ic_lead_time_type)
            }
        }
    }

}
