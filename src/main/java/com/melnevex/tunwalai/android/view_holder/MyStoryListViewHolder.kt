/*
 * Binds one writer story into a list row and wires two actions. Besides the fields the grid cell
 * shows, it shows promotion state. checkCanPromoteThisStory compares the last promote time plus
 * the app's promote period with now. While the story is still inside that window,
 * updateTextCountDown fills the countdown through the holder's CountdownController. The
 * add-chapter button opens an ActionSheet with two new-chapter entries, and its callback hands the
 * chosen story to the adapter's ActionSheetListener. The row click sends the story id, as a
 * string, to the item listener.
 */
package com.melnevex.tunwalai.android.view_holder

import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.melnevex.shared.models.enums.DisplayContentType
import com.melnevex.shared.models.enums.ExclusiveType
import com.melnevex.shared.models.writer.WriterStoryInfo
import com.melnevex.shared.utils.DateUtils
import com.melnevex.tunwalai.android.adapter.MyNovelSectionAdapter
import com.melnevex.tunwalai.android.controller.AppSetting
import com.melnevex.tunwalai.android.controller.CountdownController
import com.melnevex.tunwalai.android.databinding.VhNovelWriteStoryListBinding
import com.melnevex.tunwalai.android.dev.ezy.R
import com.melnevex.tunwalai.android.flow.library.actionsheet.ActionSheet
import com.melnevex.tunwalai.android.flow.library.actionsheet.callback.ActionSheetCallBack
import com.melnevex.tunwalai.android.flow.library.actionsheet.model.ActionSheetModel
import com.melnevex.tunwalai.android.flow.library.actionsheet.utils.MenuActionUtil
import com.melnevex.tunwalai.android.kotlin.gone
import com.melnevex.tunwalai.android.kotlin.getUtcToZoneDefault
import com.melnevex.tunwalai.android.kotlin.visible
import com.melnevex.tunwalai.android.listener.OnItemClickListener
import com.melnevex.tunwalai.android.utils.NumberUtils
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date

class MyStoryListViewHolder(val binding: VhNovelWriteStoryListBinding) :
    RecyclerView.ViewHolder(binding.root) {
    /**
     * One controller per holder, reused across every bind of this recycled row.
     */
    var countdownController = CountdownController()

    fun bind(
        info: WriterStoryInfo?,
        listener: OnItemClickListener<String>?,
        actionSheetListener: MyNovelSectionAdapter.ActionSheetListener?
    ) {
        binding.badgeExclusive.visibility =
                if (info?.exclusiveType != ExclusiveType.NoneExclusive) View.VISIBLE else View.GONE
        binding.badgeExclusive.setImageResource(info?.exclusiveType?.drawableRes ?: 0)
        binding.imageViewPinto.visibility = if (info?.hasPintoEbook == true) View.VISIBLE else View.GONE
        binding.textViewStoryName.text = info?.subject
        binding.textViewStoryName.setCompoundDrawablesWithIntrinsicBounds(
                info?.displayContentType?.drawableRes ?: DisplayContentType.Novel.drawableRes, 0, 0, 0
        )
        binding.imageViewEnd.visibility = if (info?.isEnd == true) View.VISIBLE else View.GONE
        binding.textViewNovelChapterCount.text =
                "จำนวนตอน: ${NumberUtils.getNumberFormat(
                        info?.chapterCount
                                ?: 0
                )}"
        // A missing promote time becomes an empty string, which checkCanPromoteThisStory treats as
        // never promoted. Both promote views are then hidden.
        val lastestPromoteDatetime = info?.lastestPromoteDatetime ?: ""
        // A false result means the story is still inside its promote period, so the promote label
        // shows and the countdown text is refreshed.
        if (!checkCanPromoteThisStory(lastestPromoteDatetime)) {
            binding.textViewPromote.visible()
            updateTextCountDown(info)
        } else {
            binding.textViewPromote.gone()
            binding.textViewCountdown.gone()
        }
        // The draft line appears only for a positive count. Otherwise it is cleared so a recycled
        // row does not keep the previous story's draft count.
        if ((info?.draftChapterCount ?: 0) > 0)
            binding.textViewDraftChapterCount.text =
                    "แบบร่าง: ${NumberUtils.getNumberFormat((info?.draftChapterCount
                            ?: 0))}"
        else
            binding.textViewDraftChapterCount.text = ""
        // Prefixes the update date, formatted with a Thai time suffix, with the localized
        // last-update label.
        binding.textViewUpdateDate.text =
                "${itemView.context.getString(R.string.last_update_date)} ${DateUtils.format(
                        info?.updateDate,
                        "dd/MM/yyyy HH:mm น."
                )}"

        info?.let {
            // closePurchase takes priority over privateStatus. Only statuses 0 and 2 get an
            // overlay, and every other status hides it.
            if (it.closePurchase) {
                binding.layoutCoverImg.root.visible()
                binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_prevent_publish)
                binding.layoutCoverImg.textViewCoverDetail.text = "ปิดการขาย"
                binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
            } else {
                when (it.privateStatus) {
                    0 -> {
                        binding.layoutCoverImg.root.visible()
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_not_published)
                        binding.layoutCoverImg.textViewCoverDetail.text = "ซ่อน"
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    }
                    2 -> {
                        binding.layoutCoverImg.root.visible()
                        binding.layoutCoverImg.textViewCoverDetail.text = "ระงับการเผยแพร่"
                        binding.layoutCoverImg.imageViewCover.setImageResource(R.drawable.ic_close_purchase)
                        binding.layoutCoverImg.imageViewCover.setColorFilter(ContextCompat.getColor(itemView.context, R.color.white))
                    }
                    else -> binding.layoutCoverImg.root.gone()
                }
            }
        }

        // The import marker shows only when hasImport is exactly true; false or null hides it.
        binding.imageViewJoy.visibility = if (info?.hasImport == true) View.VISIBLE else View.GONE

        val requestOption = RequestOptions()
                .placeholder(R.drawable.ic_place_holder)
                .centerCrop()

        // Binding into a recycled ImageView replaces its earlier Glide request, so a previous
        // story's cover cannot arrive late on this row.
        Glide.with(itemView)
                .load(info?.imageUrl)
                .apply(requestOption)
                .into(binding.imageViewCover)

        itemView.setOnClickListener { listener?.onItemClick(bindingAdapterPosition, info?.storyId?.toString() ?: "") }
        // With a null info the button does nothing. Inside the inner lambda, it is the clicked
        // view, whose context builds and colors the sheet.
        binding.imageViewAddChapter.setOnClickListener {
            info?.let { storyInfo ->
                val lastUpdate = DateUtils.format(
                        storyInfo.updateDate,
                        "dd/MM/yyyy HH:mm น."
                )
                // Builds a fresh two-entry menu on each click. The sheet header shows the story
                // subject, the last chapter's subject, the formatted update date and the cover
                // URL, with empty strings for missing values.
                val menuList = ArrayList<ActionSheetModel>()
                menuList.add(MenuActionUtil().ACTION_NEW_CHAPTER_DEFAULT)
                menuList.add(MenuActionUtil().ACTION_NEW_CHAPTER_CHAT)
                ActionSheet(it.context, menuList)
                        .setColorData(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorBlackDayNight))
                        .setColorTitleCancel(ContextCompat.getColor(it.context, com.melnevex.shared.models.R.color.colorTextRed))
                        .setTitle(storyInfo.subject ?: "")
                        .setLatestChapter(storyInfo.chapters?.lastOrNull()?.subject ?: "")
                        .setLatestUpdate(lastUpdate)
                        .setImageUrl(storyInfo.imageUrl ?: "")
                        .createMyStory(object :
                        ActionSheetCallBack {
                    // Forwards the captured storyInfo to the adapter listener. Any id other than
                    // the two handled is ignored.
                    override fun data(menuAction: ActionSheetModel, position: Int) {
                        // Menu ids: 59 = new default chapter, 58 = new chat chapter
                        when (menuAction.id) {
                            59 -> actionSheetListener?.createDefault(storyInfo)
                            58 -> actionSheetListener?.createChat(storyInfo)
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns true when the story may be promoted again. A null or empty time always allows it.
     * Otherwise the period is added to the last promote time. For example, a promote at 10:00 with
     * a 2-hour period allows promoting only after 12:00, so 11:30 returns false.
     */
    fun checkCanPromoteThisStory(lastestPromoteDatetime: String?): Boolean {
        return if (lastestPromoteDatetime.isNullOrEmpty()) {
            true
        } else {
            // The period comes from the app settings, in hours, and defaults to 2 when no setting
            // is loaded.
            val promoteHours = AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
            val nowDateTime = Calendar.getInstance()
            nowDateTime.time = Date()
            val promoteDateTime = Calendar.getInstance()
            // An unparseable time falls back to the current time in the default zone. That puts
            // the end of the window one period from now, so the check returns false.
            promoteDateTime.time = Date.from(
                (DateUtils.parseToDate(lastestPromoteDatetime)
                    ?: OffsetDateTime.now().getUtcToZoneDefault()).toInstant()
            )
            promoteDateTime.add(Calendar.HOUR_OF_DAY, promoteHours)

            // The comparison is strict, so exactly at the end of the period the story still cannot
            // be promoted.
            return nowDateTime.after(promoteDateTime)
        }
    }

    /**
     * Writes the formatted promote date first as fallback text, then overwrites it with the
     * controller's countdown. An empty countdown hides the countdown view instead. With a null
     * info, only the date text is set and the countdown view's visibility is left as it was.
     */
    fun updateTextCountDown(info: WriterStoryInfo?) {
        val dateUpdate = DateUtils.format(info?.lastestPromoteDatetime, "dd MMM yyyy HH:mm")
        setTextCountdown(dateUpdate)
        info?.let {
            // The controller takes the raw promote time and the same period as
            // checkCanPromoteThisStory, defaulting to 2 hours, so the label and the countdown use
            // one window.
            val countdown = countdownController.updateTextCountDownWithHours(
                info.lastestPromoteDatetime ?: "",
                AppSetting.instant.appSetting?.storyPromotePeriod ?: 2
            )
            if (countdown.isNotEmpty()) {
                binding.textViewCountdown.visible()
                setTextCountdown(countdown)
            } else {
                binding.textViewCountdown.gone()
            }
        }
    }

    fun setTextCountdown(text: String?) {
        binding.textViewCountdown.text = text
    }

    companion object {}
}
