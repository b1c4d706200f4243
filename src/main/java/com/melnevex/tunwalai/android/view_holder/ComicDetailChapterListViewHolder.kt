/*
 * Fills one comic chapter row in a story detail list and wires up its click. setData stores the
 * chapter in chapterItem and builds a title of the form "#n name" with the number in red and bold.
 * It then shows the date, views, comments, page count, bookmark icon and reading progress. Next it
 * chooses purchaseType and the support text from login state, showPrice, priceFlag and the reading
 * access. The unqualified helpers setupStatusDownload, checkStateEdit and
 * setupEarlyAccessStatusIfExisted run after that, so checkStateEdit sees the purchaseType chosen
 * here.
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
import com.melnevex.shared.models.R
import com.melnevex.shared.models.ReadedInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.bottomsheet.LoginBottomSheet
import com.melnevex.tunwalai.android.databinding.VhDetailComicChapterListBinding
import com.melnevex.tunwalai.android.flow.reader.permission.ReadingAccessInfo
import com.melnevex.tunwalai.android.flow.story_detail.ViewType
import com.melnevex.tunwalai.android.flow.story_detail.adapter.OnStoryDetailAdapterListener
import com.melnevex.tunwalai.android.offline.ui.BaseChapterSupportOfflineListViewHolder
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.Util
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class ComicDetailChapterListViewHolder(val binding: VhDetailComicChapterListBinding) :
    BaseChapterSupportOfflineListViewHolder(binding.root) {


    fun setData(
        storyId: String,
        chapter: ViewType.Chapter,
        isEditing: Boolean,
        chapterNumber: Int,
        showPrice: Boolean,
        readInfo: ReadedInfo?,
        accessReadInfo: ReadingAccessInfo?,
        bookmarkId: Int?,
        listener: OnStoryDetailAdapterListener?
    ) {

        chapterItem = chapter.chapterModel

        val chapterModel = chapter.chapterModel

        binding.layoutRoot.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorTransparent
            )
        )

        //num chapter
        val textChapterN = "#$chapterNumber"
        // The title always begins with textChapterN, so indexOf returns 0. For example,
        // chapterNumber 5 gives "#5 name" and a span from 0 to 2.
        val text =
            "$textChapterN ${chapterModel.name}"

        val spanText = SpannableStringBuilder(text)
        val spanFirst = text.indexOf(textChapterN)
        val spanLast = spanFirst + textChapterN.length
        spanText.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTextRed
                )
            ), spanFirst, spanLast, Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )

        spanText.setSpan(BoldSpan(), spanFirst, spanLast, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        binding.textViewChapterName.text = spanText

        //Date
        binding.textViewDateTime.text = DateUtils.format(chapterModel.update, "dd/MM/yyyy HH:mm น.")
        //Views
        binding.textViewViews.text = Util.getCoolFormat(chapterModel.statistics?.totalView ?: 0.0)
        //Comments
        binding.textViewComments.text = Util.getCoolFormat(chapterModel.statistics?.getTotalComment() ?: 0.0)
        //Content Type
        binding.imageViewContentType.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_comic)


        binding.textViewPages.text = itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.text_number_page_count, chapterModel.chapterPageCount)

        // The Int bookmark id is compared as text with the chapter's String id, so 42 matches
        // "42". INVISIBLE keeps the icon's space in the layout, so the row does not shift.
        if (bookmarkId != null && bookmarkId.toString() == chapterModel.id) {
            binding.imageBookmark.visibility = View.VISIBLE
        } else {
            binding.imageBookmark.visibility = View.INVISIBLE
        }

        // A chapter with read info gets its saved progress and the window background color.
        // Without read info, max and progress go back to 0, so a reused row does not keep progress
        // from an earlier chapter.
        if (readInfo != null) {
            binding.progressBar.max = readInfo.max
            binding.progressBar.progress = readInfo.progress
            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.tunwalai.android.dev.ezy.R.color.colorWindowBackgroundTunwalai
                )
            )
        } else {
            binding.progressBar.max = 0
            binding.progressBar.progress = 0
            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTransparent
                )
            )
        }
        // When no user is logged in, the loaded progress bar is hidden and the price and access
        // branch is skipped. purchaseType is not assigned here in that case, or when showPrice is
        // false, so checkStateEdit gets the value it already holds.
        if (AppConfig.getInstance().userInfoModel == null) {
            binding.progressBarLoaded.visibility = View.GONE
        } else {
            if (showPrice) {
                binding.progressBarLoaded.visibility = View.GONE
                if (chapterModel.priceFlag != null) {
                    binding.progressBar.visibility = View.VISIBLE
                    // Permanent access shows the supported text on one gray line.
                    if (accessReadInfo is ReadingAccessInfo.Permanent) {
                        purchaseType = PurchaseType.PURCHASED
                        binding.txtUserSupported.text = itemView.context.getString(com.melnevex.tunwalai.android.dev.ezy.R.string.user_supported)
                        binding.txtUserSupported.maxLines = 1
                        binding.txtUserSupported.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextGray))
                    } else if (accessReadInfo is ReadingAccessInfo.Temporary) {
                        purchaseType = PurchaseType.PURCHASED
                        binding.txtUserSupported.maxLines = 2
                        val sb = SpannableStringBuilder()
                        val yellowSpan =
                            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextBlackDayNight))
                        var start = sb.length
                        sb.append("อ่านได้ถึง\n")
                        sb.setSpan(yellowSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        val redSpan =
                            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextBrownDayNight))
                        start = sb.length
                        val timeItem = accessReadInfo.expiredAt
                        // The year is shown only when the expiry falls in a different year from
                        // now. An expiry this year shows as dd/MM HH:mm; one in another year shows
                        // as dd/MM/yyyy HH:mm.
                        val format = if (timeItem.year != LocalDateTime.now().year) {
                            "dd/MM/yyyy HH:mm"
                        } else {
                            "dd/MM HH:mm"
                        }
                        sb.append(timeItem.format(DateTimeFormatter.ofPattern(format)))
                        sb.setSpan(redSpan, start, sb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

                        binding.txtUserSupported.text = sb
                        binding.txtUserSupported.setTextColor(ContextCompat.getColor(itemView.context, R.color.colorTextRed))
                    } else if (accessReadInfo == null) {
                        setupPriceFlag(chapterModel)
                    }
                } else {
                    binding.progressBar.visibility = View.VISIBLE
                    purchaseType = PurchaseType.FREE_ICON
                }
            }
        }


        setupStatusDownload()
        // Login is checked at click time, not at bind time, so logging in after binding lets the
        // same row open the chapter.
        itemView.setOnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                val bottomSheet = LoginBottomSheet()
                bottomSheet.setListener(object : LoginBottomSheet.Listener {
                    override fun login() {
                        val intent = Intent(itemView.context, LoginActivity::class.java)
                        itemView.context.startActivity(intent)
                    }
                })
                (itemView.context as? FragmentActivity)?.supportFragmentManager?.let { fm ->
                    bottomSheet.show(fm, "LoginBottomSheet")
                }
            } else {
                // A null chapter id is passed on as an empty string.
                listener?.onChapterClick(chapterModel.id ?: "", chapterModel.contentType, chapterModel)
            }
        }
        checkStateEdit(purchaseType, isEditing)

        setupEarlyAccessStatusIfExisted(chapterModel)
    }
}
