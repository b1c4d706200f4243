/*
 * Binds one chapter row of a story's chapter list. It styles the title with a red order number,
 * fills in the date, the content-type icon and the page or tap counts, marks the last-read chapter
 * and shows any stored reading progress. For a logged-in user whose chapter list has loaded, it
 * picks a purchase type from the chapter's price flag and sets up the pricing badge. It then calls
 * setupStatusDownload and checkStateEdit. A click on the row either opens login or passes the
 * chapter to the listener.
 */
package com.melnevex.tunwalai.android.offline.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.melnevex.shared.models.ChapterModel
import com.melnevex.shared.models.ListReadedInfo
import com.melnevex.shared.models.R
import com.melnevex.shared.models.v2.story.StoryChapterV2
import com.melnevex.shared.utils.DateUtils
import com.melnevex.shared.utils.Util
import com.melnevex.tunwalai.android.activity.login.LoginActivity
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.databinding.VhDetailStoryChapterListV2Binding
import com.melnevex.tunwalai.android.enums.DisplayContent.ContentType
import com.melnevex.tunwalai.android.offline.OnOfflineChapterAdapterListener
import com.melnevex.tunwalai.android.utils.AppConfig
import com.melnevex.tunwalai.android.utils.UserPref

class ChapterSupportOfflineListV2ViewHolder(val binding: VhDetailStoryChapterListV2Binding) :
    BaseChapterSupportOfflineListViewHolder(binding.getRoot()) {

    @SuppressLint("SetTextI18n")
    fun bind(
        listener: OnOfflineChapterAdapterListener?,
        loadedChapterList: Boolean,
        storyId: String,
        infoProgress: ListReadedInfo?,
        chapterInfo: ChapterModel,
        showBadge: Boolean,
        isEditPhase: Boolean,
        chapterOrder: Int,
    ) {
        // Stored on the superclass so that the rest of this method and the click listener read
        // this chapter through chapterItem.
        super.chapterItem = chapterInfo
        // The background is reset to transparent first; the progress check below switches it to
        // the window colour when this chapter has saved progress.
        binding.layoutRoot.setBackgroundColor(
            ContextCompat.getColor(
                itemView.context,
                R.color.colorTransparent
            )
        )
        // With no logged-in profile the id falls back to an empty string, and the last-read lookup
        // runs with that id.
        val userId = AppConfig.getInstance().userInfoModel?.userProfileModel?.id ?: ""
        val lastRead = UserPref.getLastRead(itemView.context, userId, storyId)
        val number = "#$chapterOrder"
        val text = "$number ${chapterInfo.name}"
        val builder = SpannableStringBuilder(text)
        // The text always begins with the number, so the span starts at 0: chapterOrder 3 and name
        // "Intro" give "#3 Intro", with indices 0 to 2 coloured red.
        val start: Int = text.indexOf(number)
        val end = text.indexOf(number) + number.length
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(itemView.context, R.color.colorTextRed)),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_INCLUSIVE
        )
        binding.textViewChapterName.text = builder
        binding.textViewDateTime.text =
            DateUtils.format(chapterItem?.update, "dd/MM/yyyy HH:mm น.")
        // NOVEL and COMIC show the page count. Any other type, including a null chapter or type,
        // shows the character count and the total taps.
        when (chapterItem?.contentType) {
            ContentType.NOVEL -> {
                binding.imageViewContentType.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_novel)
                binding.textViewPages.text =
                    "${chapterItem?.chapterPageCount} หน้า"
            }
            ContentType.COMIC -> {
                binding.imageViewContentType.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_comic)
                binding.textViewPages.text =
                    "${chapterItem?.chapterPageCount} หน้า"
            }
            else -> {
                binding.imageViewContentType.setImageResource(com.melnevex.tunwalai.android.dev.ezy.R.drawable.ic_chat)
                binding.textViewPages.text =
                    "${chapterItem?.chapterCharacterCount} ธัญแท็ป"

                // Missing statistics count as 0.0 taps.
                val total = chapterItem?.statistics?.totalTap ?: 0.0
                binding.textViewTotalTap.text = Util.getCoolFormat(total)

            }
        }

        // The bookmark is visible only when the stored last-read id equals this chapter's id.
        // INVISIBLE keeps its layout space in the other cases.
        if (lastRead != null) {
            if (lastRead == chapterItem?.id) {
                binding.imageBookmark.visibility = View.VISIBLE
            } else {
                binding.imageBookmark.visibility = View.INVISIBLE
            }
        } else {
            binding.imageBookmark.visibility = View.INVISIBLE
        }

        // Reading progress is stored per "storyId|chapterId"
        val key = storyId + "|" + chapterItem?.id
        // For example, storyId "s1" and chapter id "c9" look up "s1|c9". A null chapter id gives
        // "s1|null".
        val info = infoProgress?.get(key)
        if (info != null) {
            binding.progressBar.max = info.max
            binding.progressBar.progress = info.progress
            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    com.melnevex.tunwalai.android.dev.ezy.R.color.colorWindowBackgroundTunwalai
                )
            )
        } else {
            // Zeroing max and progress clears values left over from an earlier bind of this view.
            binding.progressBar.max = 0
            binding.progressBar.progress = 0
            binding.layoutRoot.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.colorTransparent
                )
            )
        }

        // Logged-out users get no badge setup here; only the loading indicator is hidden.
        if (AppConfig.getInstance().userInfoModel == null) { //Not login
            binding.progressBarLoaded.visibility = View.GONE
        } else {
            // When the list has not loaded, progressBarLoaded keeps its current visibility and
            // purchaseType is not assigned in this method.
            if (loadedChapterList) {
                binding.progressBarLoaded.visibility = View.GONE

                if (showBadge) {
                    // A priced chapter counts as unpurchased when isPurchased is false or null.
                    if (chapterItem?.priceFlag != null && chapterItem?.isPurchased != true) {
                        binding.pricingBadge.coinCost = chapterItem?.coinCost ?: 0
                        binding.pricingBadge.hasUnlocker = false
                        binding.pricingBadge.minKey = AppSetting.instant
                                .getMinimumKey(itemView.context, chapterInfo.contentType)

                        // Any other flag leaves purchaseType as it was before this bind.
                        when (chapterItem?.priceFlag) {
                            StoryChapterV2.PriceFlagState.FREE -> {
                                purchaseType = PurchaseType.FREE_ICON
                            }
                            StoryChapterV2.PriceFlagState.COIN -> {
                                purchaseType = PurchaseType.COIN_ONLY
                                binding.pricingBadge.isCoinOnly = true
                            }
                            StoryChapterV2.PriceFlagState.EARLYACESS -> {
                                purchaseType = PurchaseType.KEY_WAIT
                                binding.pricingBadge.isCoinOnly = false
                                binding.pricingBadge.isEarlyAccess = chapterItem?.isShowEarlyAccess
                                        ?: false
                            }
                            else -> {}
                        }
                    } else {
                        // Reached when the chapter has no price flag or is already purchased. Both
                        // cases show the progress bar.
                        if (chapterItem?.priceFlag == null) {
                            binding.progressBar.visibility = View.VISIBLE
                            purchaseType = PurchaseType.FREE_ICON
                        } else {
                            binding.progressBar.visibility = View.VISIBLE
                            purchaseType = PurchaseType.PURCHASED
                        }
                    }
                }
            }
        }

        setupStatusDownload()

        // Login is checked when the row is clicked, not when it is bound, so a login made after
        // binding is seen here.
        this.itemView.setOnClickListener(View.OnClickListener {
            if (AppConfig.getInstance().userInfoModel == null) {
                val intent = Intent(itemView.context, LoginActivity::class.java)
                itemView.context.startActivity(intent)
            } else {
                listener?.onChapterClick(
                    chapterItem?.id ?: "",
                    chapterItem?.contentType ?: ContentType.NOVEL,
                    chapterItem
                )
            }
        }
        )
        // Called last, so it receives the purchaseType chosen above, or the earlier value when no
        // branch set one.
        checkStateEdit(purchaseType, isEditPhase)
    }
}
