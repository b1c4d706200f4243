/*
 * Binds one row of a story's chapter list: the numbered name, update time, view, comment and tap
 * counts, content-type icon, bookmark marker and reading progress. For signed-in readers of
 * protected stories it also shows whether the chapter is bought, readable until a set time, priced
 * or free. setData sets or resets each of these views on every call, so a recycled row does not
 * keep another chapter's state. It stores the chapter in chapterItem and sets the inherited
 * purchaseType. Then it calls the inherited download, edit-mode and early-access setup, which run
 * after the purchase state is decided. A row click opens a login prompt for signed-out users and
 * otherwise goes to the listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.melnevex.library.writer.novel.spans.BoldSpan
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.enums.DisplayContent
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.offline.ui.BaseChapterSupportOfflineListViewHolder
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class StoryDetailChapterListV2ViewHolder(val binding: VhDetailStoryChapterListV2Binding) :
    BaseChapterSupportOfflineListViewHolder(binding.root) {

    fun setData(
        storyId: String,
        chapter: ViewType.Chapter,
        isEdit: Boolean,
        number: Int,
        isReadingProtected: Boolean,
        readedInfo: ReadedInfo?,
        readingAccess: ReadingAccessInfo?,
        fontsizes: Int?,
        listener: OnStoryDetailAdapterListener?
    ) {
        // This is set before the inherited setup calls at the end of setData run.
        chapterItem = chapter.chapterModel
        val chapterModel = chapter.chapterModel
        binding.layoutRoot.setBackgroundColor(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTransparent))

        val prefix = "#$number"
        val chapterName = "$prefix ${chapter.chapterModel.name}"
        val span = SpannableStringBuilder(chapterName)
        // The prefix sits at index 0, so for number 12 both the red span and the bold span cover
        // indices 0 to 3, the "#12" text.
        val startPrefix = chapterName.indexOf(prefix)
        val endPrefix = startPrefix + prefix.length
        span.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextRed)),
            startPrefix,
            endPrefix,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        span.setSpan(
            BoldSpan(),
            startPrefix,
            endPrefix,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textViewChapterName.text = span
        binding.textViewDateTime.text =
            DateUtils.format(chapterModel.update, "dd/MM/yyyy HH:mm น.")
        // Missing statistics count as 0.0.
        binding.textViewViews.text = Util.getCoolFormat(chapterModel.statistics?.totalView ?: 0.0)
        binding.textViewComments.text =
            Util.getCoolFormat(chapterModel.statistics?.totalComment ?: 0.0)

        // Every content type other than NOVEL, not only chat, takes the second branch and shows
        // the tap count with its icon. The NOVEL branch hides them again so recycled rows do not
        // keep them.
        when (chapterModel.contentType) {
            DisplayContent.ContentType.NOVEL -> {
                binding.imageViewContentType.setImageResource(R.drawable.ic_novel)
                binding.textViewPages.text = itemView.context.getString(
                    R.string.text_number_page_count,
                    chapterModel.chapterPageCount
                )
                binding.textViewTotalTap.visibility = View.GONE
                binding.imageViewTotalTap.visibility = View.GONE
            }
            else -> {
                binding.imageViewContentType.setImageResource(R.drawable.ic_chat)
                binding.textViewPages.text = itemView.context.getString(
                    R.string.text_number_tuntap_count,
                    chapterModel.chapterCharacterCount
                )
                binding.textViewTotalTap.visibility = View.VISIBLE
                binding.imageViewTotalTap.visibility = View.VISIBLE
                binding.textViewTotalTap.text = Util.getCoolFormat(
                    chapterModel.statistics?.totalTap ?: 0.0
                )
            }
        }

        // fontsizes is compared as text with the chapter id, so 42 matches the id "42". INVISIBLE
        // keeps the marker's space in the layout.
        if (fontsizes != null && fontsizes.toString() == chapterModel.id) {
            binding.imageBookmark.visibility = View.VISIBLE
        } else {
            binding.imageBookmark.visibility = View.INVISIBLE
        }

        // With reading info, the bar shows progress out of max and the row gets the highlighted
        // background. Without it, both values are reset to 0 and the background turns transparent.
        if (readedInfo != null) {
            binding.progressBar.max = readedInfo.max
            binding.progressBar.progress = readedInfo.progress
            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorWindowBackgroundTunwalai
                )
            )
        } else {
            binding.progressBar.max = 0
            binding.progressBar.progress = 0
            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.shared.models.R.color.colorTransparent
                )
            )
        }

        // Signed-out users skip the whole purchase block, so purchaseType is not assigned here.
        // The protected-story state is worked out only for a signed-in user.
        if (AppConfig.getInstance().userInfoModel == null) {
            binding.progressBarLoaded.visibility = View.GONE
        } else {
            if (isReadingProtected) {
                binding.progressBarLoaded.visibility = View.GONE

                // A chapter with a priceFlag shows a bought, time-limited or priced state
                // depending on readingAccess. A chapter without one is marked FREE_ICON.
                if (chapterModel.priceFlag != null) {
                    binding.progressBar.visibility = View.VISIBLE

                    if (readingAccess is ReadingAccessInfo.Permanent) {
                        purchaseType = PurchaseType.PURCHASED

                        binding.txtUserSupported.text = itemView.context.getString(R.string.user_supported)
                        binding.txtUserSupported.maxLines = 1
                        binding.txtUserSupported.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.melnevex.shared.models.R.color.colorTextGray
                            )
                        )
                    } else if (readingAccess is ReadingAccessInfo.Temporary) {
                        purchaseType = PurchaseType.PURCHASED

                        binding.txtUserSupported.maxLines = 2
                        // Two spans fill the whole text: a fixed first line ending in a newline in
                        // one color, then the expiry time in another. Because the spans cover
                        // every character, they set the visible colors rather than the red
                        // setTextColor below.
                        val ssb = SpannableStringBuilder()

                        val colorFirstPart = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextBlackDayNight)
                        val firstStartIndex = ssb.length
                        val foregroundColorSpanDay = ForegroundColorSpan(colorFirstPart)
                        ssb.append("อ่านได้ถึง\n")
                        ssb.setSpan(
                            foregroundColorSpanDay,
                            firstStartIndex,
                            ssb.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        val colorSecondPart = ContextCompat.getColor(itemView.context, com.melnevex.shared.models.R.color.colorTextBrownDayNight)
                        val secondStartIndex = ssb.length
                        val foregroundColorSpanNight = ForegroundColorSpan(colorSecondPart)
                        // The year is shown only when the expiry falls in a different calendar
                        // year from now, so an expiry later this year reads as day/month and time
                        // only.
                        val formatter = if (readingAccess.expiredAt.year != LocalDateTime.now().year) DateTimeFormatter.ofPattern(
                            "dd/MM/yyyy HH:mm"
                        ) else DateTimeFormatter.ofPattern("dd/MM HH:mm")
                        ssb.append(readingAccess.expiredAt.format(formatter))
                        ssb.setSpan(
                            foregroundColorSpanNight,
                            secondStartIndex,
                            ssb.length,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )

                        binding.txtUserSupported.text = ssb
                        binding.txtUserSupported.setTextColor(
                            ContextCompat.getColor(
                                itemView.context,
                                com.melnevex.shared.models.R.color.colorTextRed
                            )
                        )
                    } else if (readingAccess == null) {
                        // setupPriceFlag runs only when readingAccess is null.
                        setupPriceFlag(chapterModel)
                    }
                } else {
                    binding.progressBar.visibility = View.VISIBLE

                    purchaseType = PurchaseType.FREE_ICON
                }
            }
        }

        // This runs after purchaseType has been decided above.
        setupStatusDownload()

        // Sign-in is checked at click time, not bind time, so a user who signs in while the row is
        // on screen goes straight to the listener on the next click.
        itemView.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                // Show login bottomsheet
                val bottomsheet = LoginBottomSheet()
                bottomsheet.setListener(object : LoginBottomSheet.Listener {
                    override fun login() {
                        val i = Intent(itemView.context, LoginActivity::class.java)
                        itemView.context.startActivity(i)
                    }
                })

                (itemView.context as? FragmentActivity)?.let {
                    // The sheet is shown only when the row's context is a FragmentActivity;
                    // otherwise the click does nothing.
                    bottomsheet.show(it.supportFragmentManager, "LoginBottomSheet")
                }
            } else {
                // A null chapter id is sent as an empty string.
                listener?.onChapterClick(
                    chapterModel.id ?: "",
                    chapterModel.contentType,
                    chapterModel
                )
            }
        }

        // This receives purchaseType as set above; branches that do not assign it pass on its
        // existing value.
        checkStateEdit(purchaseType = this.purchaseType, isEditMode = isEdit)
        setupEarlyAccessStatusIfExisted(chapterModel)
    }
}
